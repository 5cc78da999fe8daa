/*
 * Converts FavoriteArtistDeleteResponseDto to and from JSON for Moshi. fromJson matches keys
 * against a one-entry options table, reads globalSessionId through a String adapter and skips
 * other keys. toJson writes that one field back, and both directions reject null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FavoriteArtistDeleteResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoriteArtistDeleteResponseDto>() {
  /**
   * selectName returns index 0 of this table when the key is globalSessionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "globalSessionId")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FavoriteArtistDeleteResponseDto").append(')') }

  public override fun fromJson(reader: JsonReader): FavoriteArtistDeleteResponseDto {
    var globalSessionId1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in the table, and a repeated globalSessionId key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> globalSessionId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalSessionId", "globalSessionId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, globalSessionId1 is still null, so missingProperty throws instead
    // of building an incomplete object.
    return FavoriteArtistDeleteResponseDto(
        globalSessionId = globalSessionId1 ?: throw Util.missingProperty("globalSessionId", "globalSessionId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FavoriteArtistDeleteResponseDto?):
      Unit {
    // A null value is refused here, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    stringAdapter.toJson(writer, value_.globalSessionId)
    writer.endObject()
  }
}
