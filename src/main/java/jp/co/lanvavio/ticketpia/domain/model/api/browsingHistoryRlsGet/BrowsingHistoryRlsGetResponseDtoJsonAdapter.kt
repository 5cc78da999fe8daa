/*
 * Converts one browsing-history entry between a JSON object and BrowsingHistoryRlsGetResponseDto
 * using Moshi. fromJson matches each key against options and decodes its value with one of the
 * shared per-type adapters into a local variable. It also records in mask0 which of the four
 * optional keys were seen: eventNm, saleOnPlsWeb, saleOnSpeWeb and perfTerm. Once the object
 * closes, the required values are checked and the instance is built, either with the plain
 * constructor or, when an optional key was absent, with a constructor found by reflection that
 * takes the mask. toJson writes all thirteen properties back in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.browsingHistoryRlsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowsingHistoryRlsGetResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrowsingHistoryRlsGetResponseDto>() {
  /**
   * The order of these names matters: selectName returns an index into this list, and the numbered
   * when branches in fromJson rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dispOrder", "dispFlg",
      "rlsNm", "eventNm", "precedeFlg", "premiumFlg", "seatAsgnFlg", "resaleFlg", "saleOnPlsWeb",
      "saleOnSpeWeb", "stsMsg", "venueNm", "perfTerm")

  /**
   * This adapter is requested for the primitive int type, so it is used only for the required
   * dispOrder key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "dispOrder")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "dispFlg")

  /**
   * One adapter serves the required text keys rlsNm, stsMsg and venueNm; fromJson enforces that
   * they are non-null, not the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rlsNm")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "eventNm")

  /**
   * It uses the boxed Boolean type, so a JSON null decodes to null for saleOnPlsWeb and
   * saleOnSpeWeb, which booleanAdapter does not allow.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "saleOnPlsWeb")

  @Volatile
  private var constructorRef: Constructor<BrowsingHistoryRlsGetResponseDto>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BrowsingHistoryRlsGetResponseDto").append(')') }

  override fun fromJson(reader: JsonReader): BrowsingHistoryRlsGetResponseDto {
    var dispOrder: Int? = null
    var dispFlg: Boolean? = null
    var rlsNm: String? = null
    var eventNm: String? = null
    var precedeFlg: Boolean? = null
    var premiumFlg: Boolean? = null
    var seatAsgnFlg: Boolean? = null
    var resaleFlg: Boolean? = null
    var saleOnPlsWeb: Boolean? = null
    var saleOnSpeWeb: Boolean? = null
    var stsMsg: String? = null
    var venueNm: String? = null
    var perfTerm: String? = null
    // All bits start set; reading an optional key clears its bit, and any bit still set afterwards
    // tells the default-aware constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    // If a key repeats, its later value overwrites the local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required key fails at once here, while a key that is
          // absent is reported only after the whole object has been read.
          dispOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispOrder",
              "dispOrder", reader)
        }
        1 -> {
          dispFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispFlg",
              "dispFlg", reader)
        }
        2 -> {
          rlsNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rlsNm", "rlsNm",
              reader)
        }
        3 -> {
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // parameter's default instead of falling back to it.
          eventNm = nullableStringAdapter.fromJson(reader)
          // unset the 4th bit
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          precedeFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precedeFlg",
              "precedeFlg", reader)
        }
        5 -> {
          premiumFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumFlg",
              "premiumFlg", reader)
        }
        6 -> {
          seatAsgnFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatAsgnFlg",
              "seatAsgnFlg", reader)
        }
        7 -> {
          resaleFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resaleFlg",
              "resaleFlg", reader)
        }
        8 -> {
          // The same rule applies to saleOnPlsWeb: a present null still counts as set.
          saleOnPlsWeb = nullableBooleanAdapter.fromJson(reader)
          // unset the 9th bit
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          saleOnSpeWeb = nullableBooleanAdapter.fromJson(reader)
          // unset the 10th bit
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          stsMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stsMsg", "stsMsg",
              reader)
        }
        11 -> {
          venueNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueNm",
              "venueNm", reader)
        }
        12 -> {
          perfTerm = nullableStringAdapter.fromJson(reader)
          // unset the 13th bit
          mask0 = mask0 and 0xffffefff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffecf7 is -1 with bits 3, 8, 9 and 12 cleared (0x8 + 0x100 + 0x200 + 0x1000 = 0x1308),
    // meaning all four optional keys appeared. If perfTerm is missing, for example, mask0 ends as
    // 0xfffffcf7, fails this test and takes the reflective path.
    if (mask0 == 0xffff_ecf7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BrowsingHistoryRlsGetResponseDto(
        dispOrder = dispOrder ?: throw Util.missingProperty("dispOrder", "dispOrder", reader),
        dispFlg = dispFlg ?: throw Util.missingProperty("dispFlg", "dispFlg", reader),
        rlsNm = rlsNm ?: throw Util.missingProperty("rlsNm", "rlsNm", reader),
        eventNm = eventNm,
        precedeFlg = precedeFlg ?: throw Util.missingProperty("precedeFlg", "precedeFlg", reader),
        premiumFlg = premiumFlg ?: throw Util.missingProperty("premiumFlg", "premiumFlg", reader),
        seatAsgnFlg = seatAsgnFlg ?: throw Util.missingProperty("seatAsgnFlg", "seatAsgnFlg",
            reader),
        resaleFlg = resaleFlg ?: throw Util.missingProperty("resaleFlg", "resaleFlg", reader),
        saleOnPlsWeb = saleOnPlsWeb,
        saleOnSpeWeb = saleOnSpeWeb,
        stsMsg = stsMsg ?: throw Util.missingProperty("stsMsg", "stsMsg", reader),
        venueNm = venueNm ?: throw Util.missingProperty("venueNm", "venueNm", reader),
        perfTerm = perfTerm
      )
    } else {
      // Reflection fallback for synthetic parameters (DefaultConstructorMarker etc.)
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: BrowsingHistoryRlsGetResponseDto::class.java.getDeclaredConstructor(Integer.TYPE,
          java.lang.Boolean.TYPE, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java, java.lang.Boolean::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        // Stores the constructor so that later fallback calls skip getDeclaredConstructor.
        this@BrowsingHistoryRlsGetResponseDtoJsonAdapter.constructorRef = this
      }
      // Arguments follow the declared parameter order, then mask0 and a null marker. For every set
      // bit the constructor discards the passed value (null here) and applies that property's
      // default, while required properties still go through missingProperty.
      return constructor.newInstance(
          dispOrder ?: throw Util.missingProperty("dispOrder", "dispOrder", reader),
          dispFlg ?: throw Util.missingProperty("dispFlg", "dispFlg", reader),
          rlsNm ?: throw Util.missingProperty("rlsNm", "rlsNm", reader),
          eventNm,
          precedeFlg ?: throw Util.missingProperty("precedeFlg", "precedeFlg", reader),
          premiumFlg ?: throw Util.missingProperty("premiumFlg", "premiumFlg", reader),
          seatAsgnFlg ?: throw Util.missingProperty("seatAsgnFlg", "seatAsgnFlg", reader),
          resaleFlg ?: throw Util.missingProperty("resaleFlg", "resaleFlg", reader),
          saleOnPlsWeb,
          saleOnSpeWeb,
          stsMsg ?: throw Util.missingProperty("stsMsg", "stsMsg", reader),
          venueNm ?: throw Util.missingProperty("venueNm", "venueNm", reader),
          perfTerm,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BrowsingHistoryRlsGetResponseDto?) {
    // The method refuses a null value instead of writing JSON null; to emit null, callers need the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dispOrder")
    intAdapter.toJson(writer, value_.dispOrder)
    writer.name("dispFlg")
    booleanAdapter.toJson(writer, value_.dispFlg)
    writer.name("rlsNm")
    stringAdapter.toJson(writer, value_.rlsNm)
    writer.name("eventNm")
    // A null eventNm, saleOnPlsWeb, saleOnSpeWeb or perfTerm is written as a JSON null value;
    // whether the name is kept then depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.eventNm)
    writer.name("precedeFlg")
    booleanAdapter.toJson(writer, value_.precedeFlg)
    writer.name("premiumFlg")
    booleanAdapter.toJson(writer, value_.premiumFlg)
    writer.name("seatAsgnFlg")
    booleanAdapter.toJson(writer, value_.seatAsgnFlg)
    writer.name("resaleFlg")
    booleanAdapter.toJson(writer, value_.resaleFlg)
    writer.name("saleOnPlsWeb")
    nullableBooleanAdapter.toJson(writer, value_.saleOnPlsWeb)
    writer.name("saleOnSpeWeb")
    nullableBooleanAdapter.toJson(writer, value_.saleOnSpeWeb)
    writer.name("stsMsg")
    stringAdapter.toJson(writer, value_.stsMsg)
    writer.name("venueNm")
    stringAdapter.toJson(writer, value_.venueNm)
    writer.name("perfTerm")
    nullableStringAdapter.toJson(writer, value_.perfTerm)
    writer.endObject()
  }
}
