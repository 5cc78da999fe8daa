/*
 * Converts SuggestResponseItems to and from a JSON object whose single key, item, holds an array
 * of SuggestResponseItem. Each element is handled by whatever adapter Moshi returns for that type.
 * Reading requires the key and a non-null array, skips any other keys, and keeps the last value if
 * item repeats.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestResponseItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestResponseItems>() {

  private val options: JsonReader.Options = JsonReader.Options.of("item")

  private val listOfSuggestResponseItemAdapter: JsonAdapter<List<SuggestResponseItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SuggestResponseItem::class.java),
      emptySet(), "item")

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(SuggestResponseItems)": 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SuggestResponseItems").append(')')
    }

  override fun fromJson(reader: JsonReader): SuggestResponseItems {
    var item: List<SuggestResponseItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null array fails the whole read at once, so no partial SuggestResponseItems is built.
        0 -> item = listOfSuggestResponseItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("item", "item", reader)
        else -> {}
      }
    }
    reader.endObject()
    return SuggestResponseItems(
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestResponseItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    listOfSuggestResponseItemAdapter.toJson(writer, value_.item)
    writer.endObject()
  }
}
