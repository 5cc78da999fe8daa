/*
 * Converts the member-lookup result object between JSON and MemberGetResponseDto with Moshi.
 * fromJson reads keys in any order into locals. It records in mask1 which of the seven optional
 * constructor arguments were present. It then builds the object through the plain constructor when
 * all seven appeared, or otherwise through the reflective defaults constructor cached in
 * constructorRef. Because name is not a constructor argument, it is assigned afterwards, and only
 * when mask0 shows it was read. toJson writes all nine keys in a fixed order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.memberGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberGetResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberGetResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "mid",
      "loginId", "memberRegDt", "pwdUpdDt", "telAuthSts", "lastNm", "fstNm", "name")

  /**
   * This adapter is used only for globalSessionId, the single field that must be a non-null
   * string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "globalSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "telAuthSts")

  /**
   * Holds the defaults constructor, which is looked up on first need. Concurrent first calls may
   * each do the lookup, and later calls reuse the cached one.
   */
  @Volatile
  private var constructorRef: Constructor<MemberGetResponseDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MemberGetResponseDto)"

  override fun fromJson(reader: JsonReader): MemberGetResponseDto {
    var globalSessionId: String? = null
    var mid: String? = null
    var loginId: String? = null
    var memberRegDt: String? = null
    var pwdUpdDt: String? = null
    var telAuthSts: Int? = null
    var lastNm: String? = null
    var fstNm: String? = null
    var name: String? = null
    // mask1 starts with every bit set. Bits 1 to 7 stand for mid through fstNm and are cleared as
    // each key is read, so a cleared bit means the argument was supplied. A key seen twice keeps
    // its last value.
    var mask0 = 0
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            globalSessionId = stringAdapter.fromJson(reader)
            if (globalSessionId == null) {
              throw Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
            }
        }
        1 -> {
            mid = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
            loginId = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
            memberRegDt = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
            pwdUpdDt = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
            telAuthSts = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffdf.toInt()
        }
        6 -> {
            lastNm = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffffbf.toInt()
        }
        7 -> {
            fstNm = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and 0xffffff7f.toInt()
        }
        8 -> {
            // "name" is not a constructor parameter; remember that it was read so it can be set afterwards.
            name = nullableStringAdapter.fromJson(reader)
            mask0 = 0x1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 means bits 1 to 7 are all cleared, so all seven optional keys appeared (even if
    // their values were null) and no defaults are needed.
    if (mask1 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (globalSessionId == null) throw Util.missingProperty("globalSessionId", "globalSessionId",
          reader)
      return MemberGetResponseDto(
          globalSessionId,
          mid,
          loginId,
          memberRegDt,
          pwdUpdDt,
          telAuthSts,
          lastNm,
          fstNm
      ).apply {
        // An absent name key leaves whatever value the object starts with, while an explicit JSON
        // null overwrites it with null.
        if (mask0 == 0x1) {
          this.name = name
        }
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MemberGetResponseDto> = this.constructorRef ?:
          MemberGetResponseDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // This runs after the constructor lookup. An absent key throws missingProperty here, while
      // an explicit null was already rejected during reading.
      if (globalSessionId == null) throw Util.missingProperty("globalSessionId", "globalSessionId",
          reader)
      // mask1 tells the defaults constructor which arguments to replace with their declared
      // defaults. For example, with only mid and loginId present, mask1 is 0xfffffff9, so
      // memberRegDt through fstNm get defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          globalSessionId,
          mid,
          loginId,
          memberRegDt,
          pwdUpdDt,
          telAuthSts,
          lastNm,
          fstNm,
          mask1,
          null
      ).apply {
        if (mask0 == 0x1) {
          this.name = name
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: MemberGetResponseDto?) {
    // Only a null top-level value is rejected. Nullable fields are passed to their adapters, and
    // whether null fields are emitted depends on the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalSessionId")
    stringAdapter.toJson(writer, value_.globalSessionId)
    writer.name("mid")
    nullableStringAdapter.toJson(writer, value_.mid)
    writer.name("loginId")
    nullableStringAdapter.toJson(writer, value_.loginId)
    writer.name("memberRegDt")
    nullableStringAdapter.toJson(writer, value_.memberRegDt)
    writer.name("pwdUpdDt")
    nullableStringAdapter.toJson(writer, value_.pwdUpdDt)
    writer.name("telAuthSts")
    nullableIntAdapter.toJson(writer, value_.telAuthSts)
    writer.name("lastNm")
    nullableStringAdapter.toJson(writer, value_.lastNm)
    writer.name("fstNm")
    nullableStringAdapter.toJson(writer, value_.fstNm)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
