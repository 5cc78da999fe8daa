/*
 * Converts SuggestResponseItem to and from JSON with Moshi, mapping the snake_case keys url_pc,
 * url_sp and link_flg onto camel-case properties. fromJson collects each of the five string fields
 * in a local variable and builds the object only after the JSON object closes. toJson writes all
 * five keys in a fixed order. Both directions share one String adapter.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.suggest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SuggestResponseItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestResponseItem>() {
  /**
   * The index order here is what selectName returns, so the when branches 0 to 4 in fromJson
   * depend on it; for example "link_flg" yields 3 and fills linkFlg.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("word", "url_pc", "url_sp",
      "link_flg", "label")

  /**
   * A single String adapter serves all five fields; the "word" argument is only passed through to
   * Moshi's adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "word")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SuggestResponseItem").append(')') }

  public override fun fromJson(reader: JsonReader): SuggestResponseItem {
    var word: String? = null
    var urlPc: String? = null
    var urlSp: String? = null
    var linkFlg: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a JSON null throws at once, while an absent key is caught later by
      // missingProperty; if a key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> word = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("word", "word",
            reader)
        1 -> urlPc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPc", "urlPc",
            reader)
        2 -> urlSp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlSp", "urlSp",
            reader)
        3 -> linkFlg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkFlg",
            "linkFlg", reader)
        4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so extra fields
          // in the response are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five keys must have appeared; otherwise missingProperty throws, naming the first absent
    // property in this order.
    return SuggestResponseItem(
        word = word ?: throw Util.missingProperty("word", "word", reader),
        urlPc = urlPc ?: throw Util.missingProperty("urlPc", "urlPc", reader),
        urlSp = urlSp ?: throw Util.missingProperty("urlSp", "urlSp", reader),
        linkFlg = linkFlg ?: throw Util.missingProperty("linkFlg", "linkFlg", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written back in snake_case, so the output has the same shape that fromJson reads.
    writer.beginObject()
    writer.name("word")
    stringAdapter.toJson(writer, value_.word)
    writer.name("url_pc")
    stringAdapter.toJson(writer, value_.urlPc)
    writer.name("url_sp")
    stringAdapter.toJson(writer, value_.urlSp)
    writer.name("link_flg")
    stringAdapter.toJson(writer, value_.linkFlg)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
