/*
 * Converts PerformanceInfo to and from a JSON object with 27 named properties, using Moshi.
 * Reading matches each name against the options table and hands the value to a child adapter for
 * its type. It records in a bit mask which defaulted properties appeared, then builds the object.
 * It uses the plain constructor when every defaulted property was read, or else a defaults
 * constructor found by reflection and cached in constructorRef. Writing emits all 27 names in one
 * fixed order. The options order, the when branches, the mask bits and both constructor argument
 * lists must stay aligned by index.
 */
package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up child adapters once, at construction; after that the
 * only state kept across calls is the cached constructor.
 */
class PerformanceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PerformanceInfo>() {
  /**
   * selectName returns a name's position in this list, so index 0 is perfCd and 26 is
   * stkStkndList; reordering it without renumbering the when branches and mask bits would read
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("perfCd",
      "eventCd",
      "saleStatusNm",
      "canPurchaseFlg",
      "assignKbn",
      "bcTypeParam",
      "perfDtDisp",
      "perfStTime",
      "perfEdTime",
      "venueNm",
      "venueZoneNm",
      "venueImageCd",
      "rfndFlg",
      "rfndRsnMsg",
      "slStpFlg",
      "slStpRsnMsg",
      "perfEventTitleNm",
      "perfMainTitleNm",
      "perfItemNm",
      "oppInfoList",
      "songInfoList",
      "appeArtistList",
      "eventCmt",
      "perfCmt",
      "perfOtherCmt",
      "perfRefList",
      "stkStkndList")

  /**
   * Shared by every non-null String property; the trailing name only labels Moshi lookup errors.
   * Both String adapters come from the same lookup and differ only in Kotlin type, so callers of
   * this one reject a null result themselves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "perfCd")

  /**
   * Boolean::class.java is the primitive boolean type, used for canPurchaseFlg, which may not be
   * null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canPurchaseFlg")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assignKbn")

  /**
   * javaObjectType asks for boxed Boolean so that JSON null can come back for rfndFlg and
   * slStpFlg.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rfndFlg")

  /**
   * Serves both oppInfoList and appeArtistList, which share the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "oppInfoList")

  private val nullableListOfSongInfoAdapter: JsonAdapter<List<SongInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SongInfo::class.java),
      emptySet(), "songInfoList")

  private val nullableListOfContactInfoAdapter: JsonAdapter<List<ContactInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactInfo::class.java),
      emptySet(), "perfRefList")

  /**
   * Unlike the other list adapters this one is non-null, matching stkStkndList being required.
   */
  private val listOfStokingSeatKindInfoAdapter: JsonAdapter<List<StokingSeatKindInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StokingSeatKindInfo::class.java),
      emptySet(), "stkStkndList")

  @Volatile
  private var constructorRef: Constructor<PerformanceInfo>? = null

  /**
   * 37 is the exact length of the result: 21 characters for the prefix, 15 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PerformanceInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): PerformanceInfo {
    // Every property starts as null so that absent names can be told apart after the loop; a
    // repeated name simply overwrites the earlier value.
    var perfCd: String? = null
    var eventCd: String? = null
    var saleStatusNm: String? = null
    var canPurchaseFlg: Boolean? = null
    var assignKbn: String? = null
    var bcTypeParam: String? = null
    var perfDtDisp: String? = null
    var perfStTime: String? = null
    var perfEdTime: String? = null
    var venueNm: String? = null
    var venueZoneNm: String? = null
    var venueImageCd: String? = null
    var rfndFlg: Boolean? = null
    var rfndRsnMsg: String? = null
    var slStpFlg: Boolean? = null
    var slStpRsnMsg: String? = null
    var perfEventTitleNm: String? = null
    var perfMainTitleNm: String? = null
    var perfItemNm: String? = null
    var oppInfoList: List<String>? = null
    var songInfoList: List<SongInfo>? = null
    var appeArtistList: List<String>? = null
    var eventCmt: String? = null
    var perfCmt: String? = null
    var perfOtherCmt: String? = null
    var perfRefList: List<ContactInfo>? = null
    var stkStkndList: List<StokingSeatKindInfo>? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON
    var mask0 = -1
    // beginObject throws if the next token is not an object, so an array or a bare value fails
    // here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Required properties reject an explicit JSON null at once through unexpectedNull; a
          // required name that never appears is only caught after the loop, when the constructor
          // arguments are built.
          perfCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfCd", "perfCd",
              reader)
        }
        1 -> {
          eventCd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCd",
              "eventCd", reader)
        }
        2 -> {
          saleStatusNm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleStatusNm",
              "saleStatusNm", reader)
        }
        3 -> {
          canPurchaseFlg = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "canPurchaseFlg", "canPurchaseFlg", reader)
        }
        4 -> {
          // Each defaulted property clears the bit matching its option index, here 4 giving 0x10.
          // This happens even when the value read is null, so an explicit JSON null overrides the
          // Kotlin default while an absent name keeps it.
          assignKbn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          bcTypeParam = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // perfDtDisp is required although it sits between defaulted properties, so bit 6 is
          // never cleared.
          perfDtDisp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perfDtDisp",
              "perfDtDisp", reader)
        }
        7 -> {
          perfStTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          perfEdTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          venueNm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          venueZoneNm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          venueImageCd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          rfndFlg = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          rfndRsnMsg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          slStpFlg = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          slStpRsnMsg = nullableStringAdapter.fromJson(reader)
          // From index 15 the bit is written as a shift; 0x1 shl 15 is 0x8000, the same pattern as
          // the hex literals above.
          mask0 = mask0 and (0x1 shl 15).inv()
        }
        16 -> {
          perfEventTitleNm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 16).inv()
        }
        17 -> {
          perfMainTitleNm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 17).inv()
        }
        18 -> {
          perfItemNm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 18).inv()
        }
        19 -> {
          oppInfoList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 19).inv()
        }
        20 -> {
          songInfoList = nullableListOfSongInfoAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 20).inv()
        }
        21 -> {
          appeArtistList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 21).inv()
        }
        22 -> {
          eventCmt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 22).inv()
        }
        23 -> {
          perfCmt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 23).inv()
        }
        24 -> {
          perfOtherCmt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 24).inv()
        }
        25 -> {
          perfRefList = nullableListOfContactInfoAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 25).inv()
        }
        26 -> {
          // Index 26 is required, so its bit 0x4000000 is never touched.
          stkStkndList = listOfStokingSeatKindInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("stkStkndList", "stkStkndList", reader)
        }
      }
    }
    reader.endObject()
    // 0x03ffffb0 has exactly the 21 defaulted bits set (4, 5 and 7 through 25); its inverse is
    // what mask0 holds once all of them were cleared. For example, if venueNm is absent, bit 9
    // (0x200) stays set and the test fails. The else branch then runs so the constructor can
    // supply venueNm's default.
    if (mask0 == 0x03ffffb0.inv().toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PerformanceInfo(
          perfCd = perfCd ?: throw Util.missingProperty("perfCd", "perfCd", reader),
          eventCd = eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
          saleStatusNm = saleStatusNm ?: throw Util.missingProperty("saleStatusNm", "saleStatusNm",
              reader),
          canPurchaseFlg = canPurchaseFlg ?: throw Util.missingProperty("canPurchaseFlg",
              "canPurchaseFlg", reader),
          assignKbn = assignKbn,
          bcTypeParam = bcTypeParam,
          perfDtDisp = perfDtDisp ?: throw Util.missingProperty("perfDtDisp", "perfDtDisp", reader),
          perfStTime = perfStTime,
          perfEdTime = perfEdTime,
          venueNm = venueNm,
          venueZoneNm = venueZoneNm,
          venueImageCd = venueImageCd,
          rfndFlg = rfndFlg,
          rfndRsnMsg = rfndRsnMsg,
          slStpFlg = slStpFlg,
          slStpRsnMsg = slStpRsnMsg,
          perfEventTitleNm = perfEventTitleNm,
          perfMainTitleNm = perfMainTitleNm,
          perfItemNm = perfItemNm,
          oppInfoList = oppInfoList,
          songInfoList = songInfoList,
          appeArtistList = appeArtistList,
          eventCmt = eventCmt,
          perfCmt = perfCmt,
          perfOtherCmt = perfOtherCmt,
          perfRefList = perfRefList,
          stkStkndList = stkStkndList ?: throw Util.missingProperty("stkStkndList", "stkStkndList",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PerformanceInfo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above lists the 27 parameter types, then Int for the mask and Moshi's marker
      // type; canPurchaseFlg is a primitive boolean while rfndFlg and slStpFlg are boxed, matching
      // their nullability. The arguments follow that order, then mask0, whose still-set bits tell
      // the defaults constructor which parameters get their defaults, then null for the marker
      // slot. Required properties are checked again here, so a missing perfCd fails with
      // missingProperty on either path.
      return localConstructor.newInstance(
          perfCd ?: throw Util.missingProperty("perfCd", "perfCd", reader),
          eventCd ?: throw Util.missingProperty("eventCd", "eventCd", reader),
          saleStatusNm ?: throw Util.missingProperty("saleStatusNm", "saleStatusNm", reader),
          canPurchaseFlg ?: throw Util.missingProperty("canPurchaseFlg", "canPurchaseFlg", reader),
          assignKbn,
          bcTypeParam,
          perfDtDisp ?: throw Util.missingProperty("perfDtDisp", "perfDtDisp", reader),
          perfStTime,
          perfEdTime,
          venueNm,
          venueZoneNm,
          venueImageCd,
          rfndFlg,
          rfndRsnMsg,
          slStpFlg,
          slStpRsnMsg,
          perfEventTitleNm,
          perfMainTitleNm,
          perfItemNm,
          oppInfoList,
          songInfoList,
          appeArtistList,
          eventCmt,
          perfCmt,
          perfOtherCmt,
          perfRefList,
          stkStkndList ?: throw Util.missingProperty("stkStkndList", "stkStkndList", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PerformanceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table. Each nullable property goes to its
    // adapter as is, and whether a null appears as JSON null or its name is dropped depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("perfCd")
    stringAdapter.toJson(writer, value_.perfCd)
    writer.name("eventCd")
    stringAdapter.toJson(writer, value_.eventCd)
    writer.name("saleStatusNm")
    stringAdapter.toJson(writer, value_.saleStatusNm)
    writer.name("canPurchaseFlg")
    booleanAdapter.toJson(writer, value_.canPurchaseFlg)
    writer.name("assignKbn")
    nullableStringAdapter.toJson(writer, value_.assignKbn)
    writer.name("bcTypeParam")
    nullableStringAdapter.toJson(writer, value_.bcTypeParam)
    writer.name("perfDtDisp")
    stringAdapter.toJson(writer, value_.perfDtDisp)
    writer.name("perfStTime")
    nullableStringAdapter.toJson(writer, value_.perfStTime)
    writer.name("perfEdTime")
    nullableStringAdapter.toJson(writer, value_.perfEdTime)
    writer.name("venueNm")
    nullableStringAdapter.toJson(writer, value_.venueNm)
    writer.name("venueZoneNm")
    nullableStringAdapter.toJson(writer, value_.venueZoneNm)
    writer.name("venueImageCd")
    nullableStringAdapter.toJson(writer, value_.venueImageCd)
    writer.name("rfndFlg")
    nullableBooleanAdapter.toJson(writer, value_.rfndFlg)
    writer.name("rfndRsnMsg")
    nullableStringAdapter.toJson(writer, value_.rfndRsnMsg)
    writer.name("slStpFlg")
    nullableBooleanAdapter.toJson(writer, value_.slStpFlg)
    writer.name("slStpRsnMsg")
    nullableStringAdapter.toJson(writer, value_.slStpRsnMsg)
    writer.name("perfEventTitleNm")
    nullableStringAdapter.toJson(writer, value_.perfEventTitleNm)
    writer.name("perfMainTitleNm")
    nullableStringAdapter.toJson(writer, value_.perfMainTitleNm)
    writer.name("perfItemNm")
    nullableStringAdapter.toJson(writer, value_.perfItemNm)
    writer.name("oppInfoList")
    nullableListOfStringAdapter.toJson(writer, value_.oppInfoList)
    writer.name("songInfoList")
    nullableListOfSongInfoAdapter.toJson(writer, value_.songInfoList)
    writer.name("appeArtistList")
    nullableListOfStringAdapter.toJson(writer, value_.appeArtistList)
    writer.name("eventCmt")
    nullableStringAdapter.toJson(writer, value_.eventCmt)
    writer.name("perfCmt")
    nullableStringAdapter.toJson(writer, value_.perfCmt)
    writer.name("perfOtherCmt")
    nullableStringAdapter.toJson(writer, value_.perfOtherCmt)
    writer.name("perfRefList")
    nullableListOfContactInfoAdapter.toJson(writer, value_.perfRefList)
    writer.name("stkStkndList")
    // stkStkndList goes through the non-null list adapter because the property is required.
    listOfStokingSeatKindInfoAdapter.toJson(writer, value_.stkStkndList)
    writer.endObject()
  }
}
