/*
 * Maps FavoriteArtistDeleteResponse to and from a JSON object keyed "code" and "result" through
 * Moshi. fromJson accepts keys in any order, skips unknown ones, fails on a null or absent code
 * and allows a null result. A present result leads to the plain constructor; otherwise a reflected
 * defaults constructor, cached in constructorRef, fills in result's default. toJson writes both
 * names.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.favoriteArtistDelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavoriteArtistDeleteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoriteArtistDeleteResponse>() {
  /**
   * The selectName index follows this order: 0 is code, 1 is result, and -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableFavoriteArtistDeleteResponseDtoAdapter:
      JsonAdapter<FavoriteArtistDeleteResponseDto?> = moshi.adapter(FavoriteArtistDeleteResponseDto::class.java,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<FavoriteArtistDeleteResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FavoriteArtistDeleteResponse").append(')') }

  override fun fromJson(reader: JsonReader): FavoriteArtistDeleteResponse {
    var code: String? = null
    var result: FavoriteArtistDeleteResponseDto? = null
    // Each set bit marks a parameter that still needs its default; bit 1 (value 2) is result,
    // cleared once result is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          result = nullableFavoriteArtistDeleteResponseDtoAdapter.fromJson(reader)
          // This is nullable, so do not check for null
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading result turns -1 into -3, which equals 0xFFFFFFFD, so no default is needed
    // and the constructor is called directly.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FavoriteArtistDeleteResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          result = result,
      )
    }
    // Looked up once and then reused; concurrent first calls may each look it up, and each gets
    // the same constructor.
    val localConstructor: Constructor<FavoriteArtistDeleteResponse> = this.constructorRef ?:
        FavoriteArtistDeleteResponse::class.java.getDeclaredConstructor(String::class.java,
        FavoriteArtistDeleteResponseDto::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which defaults to apply, and the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteArtistDeleteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("result")
    nullableFavoriteArtistDeleteResponseDtoAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
