/*
 * Reads and writes ContactInfo as a JSON object with the keys nm, telNumber and cmt. fromJson
 * matches each key against options, collects the values in local variables, and records in mask0
 * whether cmt appeared. It then builds the object either directly or through the default-argument
 * constructor, which is looked up once and cached. toJson writes all three keys in a fixed order,
 * and writes cmt even when it is null.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
@SuppressLint("FieldSiteTargetOnAnnotation", "ParameterSiteTargetUseCheck")
class ContactInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactInfo>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is nm, 1 is telNumber and 2
   * is cmt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nm",
      "telNumber",
      "cmt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nm")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cmt")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; if two threads
   * race, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<ContactInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContactInfo)"

  override fun fromJson(reader: JsonReader): ContactInfo {
    var nm: String? = null
    var telNumber: String? = null
    var cmt: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for nm or telNumber throws here, before any object is built.
        0 -> nm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nm", "nm", reader)
        1 -> telNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telNumber",
            "telNumber", reader)
        2 -> {
          cmt = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks cmt as supplied, even when its value is null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With cmt present, mask0 is 0xfffffffb and the plain constructor runs. With cmt absent, mask0
    // stays -1, so the else branch lets ContactInfo apply its own default for cmt.
    return if (mask0 == 0xfffffffb.toInt()) {
      ContactInfo(
        nm = nm ?: throw Util.missingProperty("nm", "nm", reader),
        telNumber = telNumber ?: throw Util.missingProperty("telNumber", "telNumber", reader),
        cmt = cmt
      )
    } else {
      // The trailing int is the mask of parameters that take defaults, and the last slot is the
      // marker, passed as null below.
      val localConstructor: Constructor<ContactInfo> = this.constructorRef ?:
          ContactInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          nm ?: throw Util.missingProperty("nm", "nm", reader),
          telNumber ?: throw Util.missingProperty("telNumber", "telNumber", reader),
          cmt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContactInfo?) {
    if (value_ == null) {
      // Null values must be written through nullSafe() instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nm")
    stringAdapter.toJson(writer, value_.nm)
    writer.name("telNumber")
    stringAdapter.toJson(writer, value_.telNumber)
    writer.name("cmt")
    nullableStringAdapter.toJson(writer, value_.cmt)
    writer.endObject()
  }
}
