/*
 * Converts TopLmtRlsInfo to and from JSON objects keyed by the seven names in options. fromJson
 * reads fields in any order into locals and records in mask0 which defaulted fields appeared. It
 * then builds the object with the plain constructor when all six defaulted fields were present, or
 * otherwise through a reflected constructor that fills in the missing ones. toJson writes every
 * field in declaration order. Both directions share the two String adapters taken from the Moshi
 * instance passed in.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.topLmtRlsListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class TopLmtRlsInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopLmtRlsInfo>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so the two
   * must be changed together.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val options: JsonReader.Options = JsonReader.Options.of("eventCd", "rlsCd",
      "lotRlsCd", "mttlNm", "imageUrl", "shortCatch", "imageCmnt")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventCd")

  @OptIn(ExperimentalStdlibApi::class)
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mttlNm")

  /**
   * Cached after the first lookup so that later decodes skip the reflection, and volatile so that
   * other threads see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<TopLmtRlsInfo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TopLmtRlsInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): TopLmtRlsInfo {
    var eventCd: String? = null
    var rlsCd: String? = null
    var lotRlsCd: String? = null
    var mttlNm: String? = null
    var imageUrl: String? = null
    var shortCatch: String? = null
    var imageCmnt: String? = null
    // Starts with all bits set, and each present defaulted field clears its own bit. For example,
    // JSON with only mttlNm and eventCd leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          rlsCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          lotRlsCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // Unlike the other fields, an explicit JSON null fails here, and the field clears no
          // mask bit because it has no default. A repeated key simply overwrites the earlier
          // value.
          mttlNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mttlNm", "mttlNm",
              reader)
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          shortCatch = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          imageCmnt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is mask0 with bits 0–2 and 4–6 cleared, meaning every defaulted field was read, so no
    // defaults are needed.
    if (mask0 == 0xffffff88.toInt()) {
      return TopLmtRlsInfo(
        eventCd = eventCd,
        rlsCd = rlsCd,
        lotRlsCd = lotRlsCd,
        mttlNm = mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
        imageUrl = imageUrl,
        shortCatch = shortCatch,
        imageCmnt = imageCmnt,
      )
    } else {
      @Suppress("UNCHECKED_CAST")

      var localConstructor = constructorRef
      if (localConstructor == null) {
        // This is the constructor Kotlin emits for default arguments: the extra Int is the mask,
        // whose set bits mark parameters to default, followed by a marker argument.
        localConstructor =
            TopLmtRlsInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // An absent mttlNm still throws missingProperty here, because it has no default to fall back
      // on.
      return localConstructor.newInstance(
        eventCd,
        rlsCd,
        lotRlsCd,
        mttlNm ?: throw Util.missingProperty("mttlNm", "mttlNm", reader),
        imageUrl,
        shortCatch,
        imageCmnt,
        mask0,
        null,
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null. Every key is written, including
   * those whose value is null.
   */
  override fun toJson(writer: JsonWriter, value_: TopLmtRlsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventCd")
    nullableStringAdapter.toJson(writer, value_.eventCd)
    writer.name("rlsCd")
    nullableStringAdapter.toJson(writer, value_.rlsCd)
    writer.name("lotRlsCd")
    nullableStringAdapter.toJson(writer, value_.lotRlsCd)
    writer.name("mttlNm")
    stringAdapter.toJson(writer, value_.mttlNm)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("shortCatch")
    nullableStringAdapter.toJson(writer, value_.shortCatch)
    writer.name("imageCmnt")
    nullableStringAdapter.toJson(writer, value_.imageCmnt)
    writer.endObject()
  }
}
