/*
 * Converts TopContentsGetResponseDto to and from a JSON object whose single known key is
 * topContentsList, a list of TopContentsInfo. The constructor takes the list adapter from the
 * given Moshi. fromJson skips any other key and requires topContentsList to be present and not
 * null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topContentsGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class) public class
    TopContentsGetResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopContentsGetResponseDto>() {
  // With one name, selectName returns 0 for topContentsList and -1 for any other key.
  private val options: JsonReader.Options = JsonReader.Options.of("topContentsList")

  private val listOfTopContentsInfoAdapter: JsonAdapter<List<TopContentsInfo>> =
      moshi.adapter<List<TopContentsInfo>>(Types.newParameterizedType(List::class.java,
      TopContentsInfo::class.java), emptySet(), "topContentsList")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TopContentsGetResponseDto").append(')') }

  public override fun fromJson(reader: JsonReader): TopContentsGetResponseDto {
    var topContentsList: List<TopContentsInfo>? = null
    reader.beginObject()
    // A repeated topContentsList overwrites the earlier list; only the last one is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          topContentsList = listOfTopContentsInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("topContentsList", "topContentsList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves topContentsList null and throws a missing-property error; an empty
    // array [] is accepted.
    return TopContentsGetResponseDto(
        topContentsList = topContentsList ?: throw Util.missingProperty("topContentsList",
            "topContentsList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TopContentsGetResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topContentsList")
    // A list written here may be empty; the key itself is always written.
    listOfTopContentsInfoAdapter.toJson(writer, value_.topContentsList)
    writer.endObject()
  }
}
