/*
 * Converts TelAuthEndpointResponseDto to and from a JSON object with Moshi. Reading matches each
 * key against a fixed option list and stores recognised values in local nullables. It builds the
 * object only after the closing brace, so key order in the input does not matter. One shared
 * String adapter handles all four fields. An explicit JSON null or an absent key raises an error
 * through Util, and writing emits all four keys in declaration order.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TelAuthEndpointResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TelAuthEndpointResponseDto>() {
  /**
   * selectName returns the position of a name in this list, and the when branches below are
   * numbered to match it, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("globalSessionId", "telAuthUrl",
      "telAuthSessionId", "telNo")

  /**
   * This single String adapter is reused for all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "globalSessionId")

  public override fun fromJson(reader: JsonReader): TelAuthEndpointResponseDto {
    var globalSessionId: String? = null
    var telAuthUrl: String? = null
    var telAuthSessionId: String? = null
    var telNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1. For example, {"telNo":"1","x":2} goes to branch 3 for telNo, then
      // to -1, which skips "x" and its value.
      when (reader.selectName(options)) {
        // A key that is present but holds null fails here at once, before the missing-property
        // check at the end.
        0 -> globalSessionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("globalSessionId", "globalSessionId", reader)
        1 -> telAuthUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("telAuthUrl", "telAuthUrl", reader)
        2 -> telAuthSessionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("telAuthSessionId", "telAuthSessionId", reader)
        3 -> telNo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("telNo", "telNo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local variable null, which throws here. If a key
    // appears twice, the later value overwrites the earlier one.
    return TelAuthEndpointResponseDto(
        globalSessionId = globalSessionId ?: throw Util.missingProperty("globalSessionId",
            "globalSessionId", reader),
        telAuthUrl = telAuthUrl ?: throw Util.missingProperty("telAuthUrl", "telAuthUrl", reader),
        telAuthSessionId = telAuthSessionId ?: throw Util.missingProperty("telAuthSessionId",
            "telAuthSessionId", reader),
        telNo = telNo ?: throw Util.missingProperty("telNo", "telNo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TelAuthEndpointResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written with the same names the options list reads, so fromJson can read back
    // what toJson writes.
    writer.beginObject()
    writer.name("globalSessionId")
    stringAdapter.toJson(writer, value_.globalSessionId)
    writer.name("telAuthUrl")
    stringAdapter.toJson(writer, value_.telAuthUrl)
    writer.name("telAuthSessionId")
    stringAdapter.toJson(writer, value_.telAuthSessionId)
    writer.name("telNo")
    stringAdapter.toJson(writer, value_.telNo)
    writer.endObject()
  }

  /**
   * 48 is only the starting capacity of the builder for this label.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TelAuthEndpointResponseDto").append(')') }
}
