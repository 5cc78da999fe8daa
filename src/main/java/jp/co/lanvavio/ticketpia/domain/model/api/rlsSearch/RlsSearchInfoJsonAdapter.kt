/*
 * Converts RlsSearchInfo objects to and from JSON objects using Moshi. Reading makes one pass over
 * the object. Each name is matched against a fixed list, each value goes to a String or Boolean
 * adapter, and a bit mask records which of the six nullable properties appeared. If all six
 * appeared, the constructor is called directly. Otherwise the Kotlin default-argument constructor
 * is called through reflection, and that constructor is cached in a volatile field. Writing emits
 * all fifteen properties in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The moshi instance is used only while the adapter is being built, to fetch the four delegate
 * adapters that every later read and write reuses.
 */
class RlsSearchInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RlsSearchInfo>() {
  /**
   * A name's position in this list is the index that selectName returns. fromJson ties index i to
   * its when branch and, for defaulted properties, to mask bit 1 shl i. Reordering the names would
   * break both without any compile error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventCd", "rlsCd", "lotRlsCd",
      "precedeFlg", "premiumFlg", "seatAsgnFlg", "rlsNm", "eventNm", "perfTerm", "sellingFlg",
      "stsMsg", "ticketListSellDateTimeAddClosed", "venueNm", "saleOnPlsWeb", "saleOnSpeWeb")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventCd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rlsCd")

  /**
   * Built for the primitive boolean type. A JSON null for one of these flags makes reading fail
   * instead of producing null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "precedeFlg")

  /**
   * Used only for saleOnPlsWeb and saleOnSpeWeb, the two flags that accept JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "saleOnPlsWeb")

  /**
   * Filled by the first fromJson call that needs default values. Concurrent first calls may each
   * look up the constructor, and whichever write lands last is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<RlsSearchInfo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RlsSearchInfo").append(')') }

  override fun fromJson(reader: JsonReader): RlsSearchInfo {
    var eventCd: String? = null
    var rlsCd: String? = null
    var lotRlsCd: String? = null
    var precedeFlg: Boolean? = null
    var premiumFlg: Boolean? = null
    var seatAsgnFlg: Boolean? = null
    var rlsNm: String? = null
    var eventNm: String? = null
    var perfTerm: String? = null
    var sellingFlg: Boolean? = null
    var stsMsg: String? = null
    var ticketListSellDateTimeAddClosed: String? = null
    var venueNm: String? = null
    var saleOnPlsWeb: Boolean? = null
    var saleOnSpeWeb: Boolean? = null
    // Starts with every bit set. Reading a defaulted property clears bit 1 shl its index: rlsCd
    // (index 1) clears 2, and perfTerm (index 8) clears 256. Any bit still set later tells the
    // default-argument constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required property fails here with unexpectedNull. A
          // required property that is absent is caught after the loop with missingProperty
          // instead.
          eventCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCd",
              "eventCd", reader)
        }
        1 -> {
          // The bit is cleared even when the value is JSON null. So an explicit null overrides the
          // declared default rather than being replaced by it.
          rlsCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          lotRlsCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          precedeFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precedeFlg",
              "precedeFlg", reader)
        }
        4 -> {
          premiumFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumFlg",
              "premiumFlg", reader)
        }
        5 -> {
          seatAsgnFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatAsgnFlg",
              "seatAsgnFlg", reader)
        }
        6 -> {
          rlsNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rlsNm", "rlsNm",
              reader)
        }
        7 -> {
          eventNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventNm",
              "eventNm", reader)
        }
        8 -> {
          perfTerm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          sellingFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellingFlg",
              "sellingFlg", reader)
        }
        10 -> {
          stsMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stsMsg", "stsMsg",
              reader)
        }
        11 -> {
          ticketListSellDateTimeAddClosed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          venueNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venueNm",
              "venueNm", reader)
        }
        13 -> {
          saleOnPlsWeb = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          saleOnSpeWeb = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are consumed, so extra fields in the input are
          // ignored rather than failing the read.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not properly closed, before any instance is built.
    reader.endObject()
    // 0xffff96f9 is -1 with bits 2, 4, 256, 2048, 8192 and 16384 cleared (their sum is 26886, or
    // 0x6906). Equality therefore means all six defaulted properties were present in the input,
    // possibly as null.
    if (mask0 == 0xffff96f9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RlsSearchInfo(
          eventCd = eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
          rlsCd = rlsCd,
          lotRlsCd = lotRlsCd,
          precedeFlg = precedeFlg ?: throw Util.missingProperty("precedeFlg", "precedeFlg",
              reader),
          premiumFlg = premiumFlg ?: throw Util.missingProperty("premiumFlg", "premiumFlg",
              reader),
          seatAsgnFlg = seatAsgnFlg ?: throw Util.missingProperty("seatAsgnFlg", "seatAsgnFlg",
              reader),
          rlsNm = rlsNm ?: throw Util.missingProperty("rlsNm", "rlsNm", reader),
          eventNm = eventNm ?: throw Util.missingProperty("eventNm", "eventNm", reader),
          perfTerm = perfTerm,
          sellingFlg = sellingFlg ?: throw Util.missingProperty("sellingFlg", "sellingFlg", reader),
          stsMsg = stsMsg ?: throw Util.missingProperty("stsMsg", "stsMsg", reader),
          ticketListSellDateTimeAddClosed = ticketListSellDateTimeAddClosed,
          venueNm = venueNm ?: throw Util.missingProperty("venueNm", "venueNm", reader),
          saleOnPlsWeb = saleOnPlsWeb,
          saleOnSpeWeb = saleOnSpeWeb
      )
    }
    // Reflective access has to be used for constructors with default arguments
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RlsSearchInfo> = this.constructorRef ?:
        RlsSearchInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { 
            this.constructorRef = it }
    // Arguments follow the declared parameter types: the fifteen properties, then mask0, then null
    // in the DefaultConstructorMarker slot. For example, input holding only the nine required
    // fields leaves mask0 at -1, so all six nullable properties take their defaults. Input with
    // only rlsCd extra gives 0xfffffffd, so rlsCd keeps its read value and the other five take
    // defaults. Missing required properties throw before the call is made.
    return localConstructor.newInstance(
        eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
        rlsCd,
        lotRlsCd,
        precedeFlg ?: throw Util.missingProperty("precedeFlg", "precedeFlg", reader),
        premiumFlg ?: throw Util.missingProperty("premiumFlg", "premiumFlg", reader),
        seatAsgnFlg ?: throw Util.missingProperty("seatAsgnFlg", "seatAsgnFlg", reader),
        rlsNm ?: throw Util.missingProperty("rlsNm", "rlsNm", reader),
        eventNm ?: throw Util.missingProperty("eventNm", "eventNm", reader),
        perfTerm,
        sellingFlg ?: throw Util.missingProperty("sellingFlg", "sellingFlg", reader),
        stsMsg ?: throw Util.missingProperty("stsMsg", "stsMsg", reader),
        ticketListSellDateTimeAddClosed,
        venueNm ?: throw Util.missingProperty("venueNm", "venueNm", reader),
        saleOnPlsWeb,
        saleOnSpeWeb,
        mask0,
        null
    )
  }

  /**
   * Writes every property on each call, including null values of the nullable ones. A null
   * RlsSearchInfo is rejected, so a caller needing null support wraps this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RlsSearchInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list. Reading matches by name, so output
    // in any order would still read back.
    writer.beginObject()
    writer.name("eventCd")
    stringAdapter.toJson(writer, value.eventCd)
    writer.name("rlsCd")
    nullableStringAdapter.toJson(writer, value.rlsCd)
    writer.name("lotRlsCd")
    nullableStringAdapter.toJson(writer, value.lotRlsCd)
    writer.name("precedeFlg")
    booleanAdapter.toJson(writer, value.precedeFlg)
    writer.name("premiumFlg")
    booleanAdapter.toJson(writer, value.premiumFlg)
    writer.name("seatAsgnFlg")
    booleanAdapter.toJson(writer, value.seatAsgnFlg)
    writer.name("rlsNm")
    stringAdapter.toJson(writer, value.rlsNm)
    writer.name("eventNm")
    stringAdapter.toJson(writer, value.eventNm)
    writer.name("perfTerm")
    nullableStringAdapter.toJson(writer, value.perfTerm)
    writer.name("sellingFlg")
    booleanAdapter.toJson(writer, value.sellingFlg)
    writer.name("stsMsg")
    stringAdapter.toJson(writer, value.stsMsg)
    writer.name("ticketListSellDateTimeAddClosed")
    nullableStringAdapter.toJson(writer, value.ticketListSellDateTimeAddClosed)
    writer.name("venueNm")
    stringAdapter.toJson(writer, value.venueNm)
    writer.name("saleOnPlsWeb")
    nullableBooleanAdapter.toJson(writer, value.saleOnPlsWeb)
    writer.name("saleOnSpeWeb")
    nullableBooleanAdapter.toJson(writer, value.saleOnSpeWeb)
    writer.endObject()
  }
}
