/*
 * Converts JSON objects to and from CloakResaleEntryGetResponseDto with Moshi, for the four fields
 * resaleEntryInfoList, totalCount, ctgryProhibitFlag and resalePurchaseListUrl. Reading matches
 * each key against a fixed name table and decodes its value with a type-specific delegate adapter,
 * which is fetched once from Moshi when the adapter is built. The DTO is created only after the
 * object closes. Writing emits the same four names in the same order through the same delegates.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.cloakResaleEntryGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CloakResaleEntryGetResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CloakResaleEntryGetResponseDto>() {
  /**
   * The position of each name is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "resaleEntryInfoList",
      "totalCount",
      "ctgryProhibitFlag",
      "resalePurchaseListUrl"
  )

  private val listOfResaleEntryInfoAdapter: JsonAdapter<List<ResaleEntryInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResaleEntryInfo::class.java),
      emptySet(), "resaleEntryInfoList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "ctgryProhibitFlag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resalePurchaseListUrl")

  /**
   * The value 52 is only the initial buffer capacity; the result is always
   * "GeneratedJsonAdapter(CloakResaleEntryGetResponseDto)".
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CloakResaleEntryGetResponseDto").append(')')
      }

  /**
   * Keys may arrive in any order, and each value is held in a nullable local until the object ends
   * so a missing field can be detected. A duplicate key overwrites the earlier value, so the last
   * one wins.
   */
  override fun fromJson(reader: JsonReader): CloakResaleEntryGetResponseDto {
    var resaleEntryInfoList: List<ResaleEntryInfo>? = null
    var totalCount: Int? = null
    var ctgryProhibitFlag: Boolean? = null
    var resalePurchaseListUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once instead of defaulting, because no DTO property is
        // nullable.
        0 -> resaleEntryInfoList = listOfResaleEntryInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resaleEntryInfoList", "resaleEntryInfoList", reader)
        1 -> totalCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCount", "totalCount", reader)
        2 -> ctgryProhibitFlag = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ctgryProhibitFlag", "ctgryProhibitFlag", reader)
        3 -> resalePurchaseListUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resalePurchaseListUrl", "resalePurchaseListUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so unknown
          // keys are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. Arguments are checked in order, so an object holding only
    // totalCount fails on resaleEntryInfoList first.
    return CloakResaleEntryGetResponseDto(
        resaleEntryInfoList = resaleEntryInfoList ?: throw Util.missingProperty("resaleEntryInfoList", "resaleEntryInfoList", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
        ctgryProhibitFlag = ctgryProhibitFlag ?: throw Util.missingProperty("ctgryProhibitFlag", "ctgryProhibitFlag", reader),
        resalePurchaseListUrl = resalePurchaseListUrl ?: throw Util.missingProperty("resalePurchaseListUrl", "resalePurchaseListUrl", reader)
    )
  }

  /**
   * A null DTO is rejected here; callers who need to write null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CloakResaleEntryGetResponseDto?) {
    if (value_ == null)
        {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
    writer.beginObject()
    writer.name("resaleEntryInfoList")
    listOfResaleEntryInfoAdapter.toJson(writer, value_.resaleEntryInfoList)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("ctgryProhibitFlag")
    booleanAdapter.toJson(writer, value_.ctgryProhibitFlag)
    writer.name("resalePurchaseListUrl")
    stringAdapter.toJson(writer, value_.resalePurchaseListUrl)
    writer.endObject()
  }
  }
