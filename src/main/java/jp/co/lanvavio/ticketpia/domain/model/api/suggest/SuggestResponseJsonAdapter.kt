/*
 * Converts SuggestResponse to and from JSON with Moshi. The "responseHeader" key is required and
 * must be non-null, while "response" may be absent or null. fromJson records in a bit mask whether
 * "response" was seen. It then calls either the primary constructor or, when "response" was
 * absent, the Kotlin defaults constructor, which it finds by reflection and caches in a volatile
 * field. toJson always writes both keys.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuggestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseHeader", "response")

  private val suggestResponseHeaderAdapter: JsonAdapter<SuggestResponseHeader> =
      moshi.adapter(SuggestResponseHeader::class.java, emptySet(), "responseHeader")

  /**
   * This adapter is typed nullable because a JSON null under "response" is accepted and stored as
   * it is.
   */
  private val nullableSuggestResponseResultAdapter: JsonAdapter<SuggestResponseResult?> =
      moshi.adapter(SuggestResponseResult::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SuggestResponse").append(')') }

  @Volatile
  private var constructorRef: Constructor<SuggestResponse>? = null

  public override fun fromJson(reader: JsonReader): SuggestResponse {
    var responseHeader: SuggestResponseHeader? = null
    var response: SuggestResponseResult? = null
    // The mask starts with every bit set; bit 1 (value 2) stands for the response parameter and is
    // cleared when its key is read, marking it as supplied rather than defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseHeader = suggestResponseHeaderAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("responseHeader", "responseHeader", reader)
        1 -> {
          response = nullableSuggestResponseResultAdapter.fromJson(reader)
          // The null-check is omitted as the result might be null
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -3 only when bit 1 was cleared. For example, input containing "response":
    // null gives -1 and 0xfffffffd = -3, so the primary constructor runs with response set to
    // null.
    return if (mask0 == 0xfffffffd.toInt()) {
      SuggestResponse(
          responseHeader = responseHeader ?: throw Util.missingProperty("responseHeader",
              "responseHeader", reader),
          response = response
      )
    } else {
      // This branch runs when "response" never appeared, so mask0 is still -1; the synthetic
      // constructor that takes the mask and a marker lets the class fill response from its
      // declared default. The lookup is cached after the first use, and concurrent first calls may
      // each look it up and store an equal constructor.
      val localConstructor = this.constructorRef ?:
          SuggestResponse::class.java.getDeclaredConstructor(SuggestResponseHeader::class.java,
              SuggestResponseResult::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter; responseHeader is checked first, so a
      // missing header throws before the reflective call runs.
      localConstructor.newInstance(
          responseHeader ?: throw Util.missingProperty("responseHeader", "responseHeader", reader),
          response,
          mask0,
          null
      )
    }
  }

  /**
   * The "response" key is written even when its value is null, because the nullable adapter emits
   * a JSON null; reading that output back takes the primary-constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: SuggestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseHeader")
    suggestResponseHeaderAdapter.toJson(writer, value_.responseHeader)
    writer.name("response")
    nullableSuggestResponseResultAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
