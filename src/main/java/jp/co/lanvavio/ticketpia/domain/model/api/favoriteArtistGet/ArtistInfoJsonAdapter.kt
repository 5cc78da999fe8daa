/*
 * Converts between JSON objects and `ArtistInfo` values using Moshi, with one delegate adapter per
 * field type taken from the supplied `Moshi` instance. `fromJson` reads the five known names in
 * any order into local variables and skips unknown names. It then tracks which defaulted fields
 * appeared in a bitmask, and uses that mask to choose between the primary constructor and the
 * defaults constructor. `toJson` writes the same five names in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet

import java.lang.reflect.Constructor

class ArtistInfoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo>() {
  /**
   * `selectName` returns the index of a name in this list (0 to 4), which drives the `when` in
   * `fromJson`; any other name gives -1.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("artistCd", "artistNm", "artistImageURL", "perfCnt",
      "isCancelFavorite")

  /**
   * Both `artistCd` and `artistNm` use this adapter; a JSON null for either is rejected at read
   * time.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "artistCd")

  /**
   * Only `artistImageURL` uses this adapter, so it is the one field where a JSON null is stored
   * rather than rejected.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "artistImageURL")

  private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
      moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "perfCnt")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
      moshi.adapter(kotlin.Boolean::class.java, kotlin.collections.emptySet(), "isCancelFavorite")

  @Volatile
  private var constructorRef: Constructor<jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ArtistInfo)"

  override fun fromJson(reader: com.squareup.moshi.JsonReader): jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo {
    var artistCd: kotlin.String? = null
    var artistNm: kotlin.String? = null
    var artistImageURL: kotlin.String? = null
    var perfCnt: kotlin.Int? = null
    var isCancelFavorite: kotlin.Boolean?  = false
    // Starts with every bit set. Bit 2 (`artistImageURL`) and bit 4 (`isCancelFavorite`) are
    // cleared when those parameters are read; a bit still set tells the defaults constructor to
    // use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws here, while a name that never appears is caught after the loop
          // by `missingProperty`.
          artistCd = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("artistCd", "artistCd", reader)
        }
        1 -> {
          artistNm = stringAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("artistNm", "artistNm", reader)
        }
        2 -> {
          artistImageURL = nullableStringAdapter.fromJson(reader)
          // -1 and -5 clears bit 2, giving -5.
          mask = mask and -5
        }
        3 -> {
          perfCnt = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("perfCnt", "perfCnt", reader)
        }
        4 -> {
          isCancelFavorite = booleanAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("isCancelFavorite",
              "isCancelFavorite", reader)
          // Clears bit 4, so with `artistImageURL` also read the mask is -21.
          mask = mask and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader stays positioned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -21 equals -1 with bits 2 and 4 cleared, meaning both defaulted fields were present. For
    // example, if only `artistImageURL` appeared, the mask is -5 and the else branch runs.
    if (mask == -21) {
      // All parameters with defaults are set, invoke the constructor directly
      return ArtistInfo(
          artistCd = artistCd ?:
              throw com.squareup.moshi.internal.Util.missingProperty("artistCd", "artistCd",
              reader),
          artistNm = artistNm ?:
              throw com.squareup.moshi.internal.Util.missingProperty("artistNm", "artistNm",
              reader),
          artistImageURL = artistImageURL,
          perfCnt = perfCnt ?:
              throw com.squareup.moshi.internal.Util.missingProperty("perfCnt", "perfCnt",
              reader),
          isCancelFavorite = isCancelFavorite!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArtistInfo> = this.constructorRef ?:
          ArtistInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.java, Boolean::class.java, Int::class.java,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Required fields are checked before the call, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          artistCd ?: throw com.squareup.moshi.internal.Util.missingProperty("artistCd",
              "artistCd", reader),
          artistNm ?: throw com.squareup.moshi.internal.Util.missingProperty("artistNm",
              "artistNm", reader),
          artistImageURL,
          perfCnt ?: throw com.squareup.moshi.internal.Util.missingProperty("perfCnt", "perfCnt",
              reader),
          isCancelFavorite,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_:
      jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistGet.ArtistInfo?) {
    // This adapter rejects null values; wrapping it with `nullSafe()` writes them instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artistCd")
    stringAdapter.toJson(writer, value_.artistCd)
    writer.name("artistNm")
    stringAdapter.toJson(writer, value_.artistNm)
    writer.name("artistImageURL")
    nullableStringAdapter.toJson(writer, value_.artistImageURL)
    writer.name("perfCnt")
    intAdapter.toJson(writer, value_.perfCnt)
    writer.name("isCancelFavorite")
    booleanAdapter.toJson(writer, value_.isCancelFavorite)
    writer.endObject()
  }
}
