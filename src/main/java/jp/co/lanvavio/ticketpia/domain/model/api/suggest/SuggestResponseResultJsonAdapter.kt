/*
 * Converts SuggestResponseResult to and from JSON with Moshi. fromJson reads the object once,
 * matches each key to an index from options, and hands its value to the Int or items adapter. It
 * builds the result only after endObject, so every key has been seen first. toJson writes the
 * three keys in a fixed order through the same adapters.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestResponseResultJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestResponseResult>() {
  /**
   * The key order here sets the indices selectName returns: 0 is available, 1 is returned, 2 is
   * items; reordering breaks the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "returned", "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "available")

  private val suggestResponseItemsAdapter: JsonAdapter<SuggestResponseItems> =
      moshi.adapter(SuggestResponseItems::class.java, emptySet(), "items")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SuggestResponseResult").append(')')
    }

  /**
   * A JSON null for any key throws unexpectedNull at once, while an absent key throws
   * missingProperty only after the object closes; for a repeated key the last value wins.
   */
  override fun fromJson(reader: JsonReader): SuggestResponseResult {
    var available: Int? = null
    var returned: Int? = null
    var items: SuggestResponseItems? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          available = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
              "available", reader)
        }
        1 -> {
          returned = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returned",
              "returned", reader)
        }
        2 -> {
          items = suggestResponseItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuggestResponseResult(
        available = available ?: throw Util.missingProperty("available", "available", reader),
        returned = returned ?: throw Util.missingProperty("returned", "returned", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value is refused here rather than written as JSON null, which needs the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestResponseResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    intAdapter.toJson(writer, value_.available)
    writer.name("returned")
    intAdapter.toJson(writer, value_.returned)
    writer.name("items")
    suggestResponseItemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
