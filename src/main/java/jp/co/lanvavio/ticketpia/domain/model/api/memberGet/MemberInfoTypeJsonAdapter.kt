/*
 * Converts MemberInfoType to and from a JSON object with a single required integer key, infoTyp.
 * Other keys are skipped, and a null or missing infoTyp throws instead of producing an object.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MemberInfoTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberInfoType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("infoTyp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "infoTyp")

  override fun toString(): String = "GeneratedJsonAdapter(MemberInfoType)"

  override fun fromJson(reader: JsonReader): MemberInfoType {
    var infoTyp: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If infoTyp appears more than once, the last value read is kept.
            infoTyp = intAdapter.fromJson(reader)
            if (infoTyp == null) {
              throw Util.unexpectedNull("infoTyp", "infoTyp", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is reported through missingProperty, with the reader's path, once the object
    // has been fully consumed.
    return MemberInfoType(
        infoTyp = infoTyp ?: throw Util.missingProperty("infoTyp", "infoTyp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MemberInfoType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("infoTyp")
    intAdapter.toJson(writer, value_.infoTyp)
    writer.endObject()
  }
}
