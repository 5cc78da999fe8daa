/*
 * Converts between JSON objects and ArtistSearchInfo values with Moshi. fromJson reads each known
 * key through a delegate adapter obtained once from the Moshi instance, and records in a bit mask
 * which defaulted fields appeared. It then calls either the ordinary constructor or a reflectively
 * found defaults constructor, which is cached in constructorRef. toJson writes all seven fields
 * back in a fixed order. A required field that is missing or null makes reading throw an exception
 * naming that field.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.artistSearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ArtistSearchInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArtistSearchInfo>() {
  /**
   * The order of these names fixes the indices that selectName returns, from 0 for artistImageURL
   * to 6 for perfCnt, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artistImageURL",
      "artistCd", "artistNm", "title", "canBeMyArtistFlg", "entryFlg", "perfCnt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "artistImageURL")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "artistCd")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canBeMyArtistFlg")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "perfCnt")

  /**
   * Holds the defaults constructor once it has been found, so later reads skip the reflective
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ArtistSearchInfo>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArtistSearchInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ArtistSearchInfo {
    var artistImageURL: String? = null
    var artistCd: String? = null
    var artistNm: String? = null
    var title: String? = null
    var canBeMyArtistFlg: Boolean? = null
    var entryFlg: Boolean? = null
    var perfCnt: Int? = null
    // Starts with every bit set. Each of the three fields with defaults (artistImageURL bit 0,
    // title bit 3, perfCnt bit 6) clears its bit when its key is read, even when the value is an
    // explicit null. A bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          artistImageURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          artistCd = stringAdapter.fromJson(reader)
          // A JSON null for a required field fails here at once, while an absent key is only
          // reported after the whole object has been read.
          if (artistCd == null) {
            throw Util.unexpectedNull("artistCd", "artistCd", reader)
          }
        }
        2 -> {
          artistNm = stringAdapter.fromJson(reader)
          if (artistNm == null) {
            throw Util.unexpectedNull("artistNm", "artistNm", reader)
          }
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // Reads through the primitive Boolean adapter, so a JSON null reaches the unexpectedNull
          // check rather than being stored.
          canBeMyArtistFlg = booleanAdapter.fromJson(reader)
          if (canBeMyArtistFlg == null) {
            throw Util.unexpectedNull("canBeMyArtistFlg", "canBeMyArtistFlg", reader)
          }
        }
        5 -> {
          entryFlg = booleanAdapter.fromJson(reader)
          if (entryFlg == null) {
            throw Util.unexpectedNull("entryFlg", "entryFlg", reader)
          }
        }
        6 -> {
          perfCnt = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffffb6 is -1 with bits 0, 3 and 6 cleared, so equality means all three defaulted keys
    // were present. For example, JSON without title leaves the mask at 0xffffffbe, which takes the
    // reflective branch.
    if (mask0 == 0xffffffb6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (artistCd == null) {
        throw Util.missingProperty("artistCd", "artistCd", reader)
      }
      if (artistNm == null) {
        throw Util.missingProperty("artistNm", "artistNm", reader)
      }
      if (canBeMyArtistFlg == null) {
        throw Util.missingProperty("canBeMyArtistFlg", "canBeMyArtistFlg", reader)
      }
      if (entryFlg == null) {
        throw Util.missingProperty("entryFlg", "entryFlg", reader)
      }
      return ArtistSearchInfo(
        artistImageURL,
        artistCd,
        artistNm,
        title,
        canBeMyArtistFlg,
        entryFlg,
        perfCnt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArtistSearchInfo> = this.constructorRef ?:
          ArtistSearchInfo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.java,
              Boolean::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor in the volatile field so later calls on any thread can reuse it.
        this.constructorRef = it
      }
      if (artistCd == null) {
        throw Util.missingProperty("artistCd", "artistCd", reader)
      }
      if (artistNm == null) {
        throw Util.missingProperty("artistNm", "artistNm", reader)
      }
      if (canBeMyArtistFlg == null) {
        throw Util.missingProperty("canBeMyArtistFlg", "canBeMyArtistFlg", reader)
      }
      if (entryFlg == null) {
        throw Util.missingProperty("entryFlg", "entryFlg", reader)
      }
      // Passes mask0 so that parameters whose bits are still set receive their declared defaults.
      // The trailing null fills the marker parameter that the lookup above requires.
      return localConstructor.newInstance(
          artistImageURL,
          artistCd,
          artistNm,
          title,
          canBeMyArtistFlg,
          entryFlg,
          perfCnt,
          mask0,
          null
      )
    }
  }

  /**
   * Emits every key, optional ones included, in the same order as options, reusing the adapters
   * that fromJson reads with.
   */
  override fun toJson(writer: JsonWriter, value_: ArtistSearchInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artistImageURL")
    nullableStringAdapter.toJson(writer, value_.artistImageURL)
    writer.name("artistCd")
    stringAdapter.toJson(writer, value_.artistCd)
    writer.name("artistNm")
    stringAdapter.toJson(writer, value_.artistNm)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("canBeMyArtistFlg")
    booleanAdapter.toJson(writer, value_.canBeMyArtistFlg)
    writer.name("entryFlg")
    booleanAdapter.toJson(writer, value_.entryFlg)
    writer.name("perfCnt")
    nullableIntAdapter.toJson(writer, value_.perfCnt)
    writer.endObject()
  }
}
