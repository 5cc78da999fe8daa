/*
 * Converts RlsSearchRequestDto to and from a JSON object with the ten keys in options, using Moshi
 * adapters looked up once when this adapter is built. fromJson reads keys in any order into locals
 * and records in a bit mask which of the eight nullable keys appeared. It then calls the primary
 * constructor directly, or a cached defaults constructor found by reflection when some of those
 * keys were absent. kw and locator are required: a missing key or an explicit null for either
 * throws. toJson always writes all ten keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RlsSearchRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RlsSearchRequestDto>() {

  /**
   * Key order fixes the indexes selectName returns in fromJson, with kw at 0 and locator at 9.
   * Reordering these strings without changing the when branches would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kw", "lg", "sg", "rg", "pf",
      "pfd", "ptd", "perfIn", "includeSaleEnd", "locator")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kw")

  /**
   * Shared by lg, sg, rg and pf, and typed so that a JSON null comes through as a null list
   * instead of being rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lg")

  /**
   * Same String lookup as stringAdapter but typed to allow null. It is used for pfd, ptd, perfIn
   * and includeSaleEnd.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pfd")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "locator")

  @Volatile
  private var constructorRef: Constructor<RlsSearchRequestDto>? = null

  /**
   * Capacity 41 is the exact length of "GeneratedJsonAdapter(RlsSearchRequestDto)": 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RlsSearchRequestDto").append(')')
    }

  override fun fromJson(reader: JsonReader): RlsSearchRequestDto {
    var kw: String? = null
    var lg: List<String>? = null
    var sg: List<String>? = null
    var rg: List<String>? = null
    var pf: List<String>? = null
    var pfd: String? = null
    var ptd: String? = null
    var perfIn: String? = null
    var includeSaleEnd: String? = null
    var locator: Int? = null
    // Starts with all 32 bits set. Bits 1 to 8 stand for lg through includeSaleEnd and are cleared
    // when that key is read, even if its value is null, so a present null and an absent key stay
    // distinct.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed, both name and value, so the loop goes on with the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for kw throws here. If the key repeats, the later value overwrites the
        // earlier one.
        0 -> kw = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kw", "kw", reader)
        1 -> {
          lg = nullableListOfStringAdapter.fromJson(reader)
          // 0xfffffffd clears only bit 1. Each branch below clears the next bit up, ending with
          // bit 8 for includeSaleEnd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sg = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          rg = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pf = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pfd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ptd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          perfIn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          includeSaleEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // locator clears no mask bit. Like kw, it must be present and non-null.
        9 -> locator = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locator", "locator",
            reader)
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffffe01 is the mask with bits 1 to 8 all cleared, meaning every nullable key appeared.
    // For example, a body with only kw, locator and pfd leaves mask0 as 0xffffffdf, so the
    // reflective branch runs.
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RlsSearchRequestDto(
          kw = kw ?: throw Util.missingProperty("kw", "kw", reader),
          lg = lg,
          sg = sg,
          rg = rg,
          pf = pf,
          pfd = pfd,
          ptd = ptd,
          perfIn = perfIn,
          includeSaleEnd = includeSaleEnd,
          locator = locator ?: throw Util.missingProperty("locator", "locator", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RlsSearchRequestDto> = this.constructorRef ?:
          RlsSearchRequestDto::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The mask goes in after locator, followed by null for the marker parameter. The defaults
      // constructor uses the mask to pick which parameters take their declared defaults instead of
      // the passed values.
      return localConstructor.newInstance(
          kw ?: throw Util.missingProperty("kw", "kw", reader),
          lg,
          sg,
          rg,
          pf,
          pfd,
          ptd,
          perfIn,
          includeSaleEnd,
          locator ?: throw Util.missingProperty("locator", "locator", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Null fields go through the nullable
   * adapters, and the writer drops those names unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: RlsSearchRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kw")
    stringAdapter.toJson(writer, value_.kw)
    writer.name("lg")
    nullableListOfStringAdapter.toJson(writer, value_.lg)
    writer.name("sg")
    nullableListOfStringAdapter.toJson(writer, value_.sg)
    writer.name("rg")
    nullableListOfStringAdapter.toJson(writer, value_.rg)
    writer.name("pf")
    nullableListOfStringAdapter.toJson(writer, value_.pf)
    writer.name("pfd")
    nullableStringAdapter.toJson(writer, value_.pfd)
    writer.name("ptd")
    nullableStringAdapter.toJson(writer, value_.ptd)
    writer.name("perfIn")
    nullableStringAdapter.toJson(writer, value_.perfIn)
    writer.name("includeSaleEnd")
    nullableStringAdapter.toJson(writer, value_.includeSaleEnd)
    writer.name("locator")
    intAdapter.toJson(writer, value_.locator)
    writer.endObject()
  }
}
