package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.basic

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * 発券情報
 * @property dispTtlNm string REQUIRED: 発券タイトル
 * @property dispSubTtlNm string OPTIONAL: 発券サブタイトル
 * @property dispVenueNm string REQUIRED: 発券会場名
 * @property dispImageUrl string OPTIONAL: 表示画像URL
 * @property rlsKndTyp string REQUIRED: リリース種別
 * @property rlsKndTypNm string OPTIONAL: リリース種別名
 * @property premiumFlg boolean REQUIRED: プレミアムフラグ
 * @property dispAssignKbn string OPTIONAL: 割り振り表示区分
 * @property saleStatus string REQUIRED: 販売ステータス
 * @property saleStatusNm string REQUIRED: 販売ステータス名
 * @property onSaleFlg boolean OPTIONAL: 発売中フラグ
 * @property noDispFlg boolean OPTIONAL: 非表示フラグ
 * @property saleDateTimeDisp string OPTIONAL: 発券日時
 * @property acptDateTimeDisp string OPTIONAL: 申込日時
 * @property rsltDateTimeDisp string OPTIONAL: 結果日時
 * @property hopeNumulmt integer OPTIONAL: 希望数量上限
 * @property prpslNumulmt integer OPTIONAL: 枚数上限
 * @property resaleNoDispFlg boolean REQUIRED: 転売不可フラグ
 * @property gotoEventFlg boolean REQUIRED: イベント導線遷移フラグ
 * @property wakuwakuPtn string OPTIONAL: パターン区分
 * @property saleOnPlsWeb string OPTIONAL
 * @property saleOnSpeWeb string OPTIONAL
 */
@JsonClass(generateAdapter = true)
@Serializable
data class RlsBasicInfo(
    val dispTtlNm: String,
    val dispSubTtlNm: String? = null,
    val dispVenueNm: String,
    val dispImageUrl: String? = null,
    val rlsKndTyp: String,
    val rlsKndTypNm: String? = null,
    val premiumFlg: Boolean,
    val dispAssignKbn: String? = null,
    val saleStatus: String,
    val saleStatusNm: String,
    val onSaleFlg: Boolean? = null,
    val noDispFlg: Boolean? = null,
    val saleDateTimeDisp: String? = null,
    val acptDateTimeDisp: String? = null,
    val rsltDateTimeDisp: String? = null,
    val hopeNumulmt: Int? = null,
    val prpslNumulmt: Int? = null,
    val resaleNoDispFlg: Boolean,
    var gotoEventFlg: Boolean,
    val wakuwakuPtn: String? = null,
    val saleOnPlsWeb: String? = null,
    val saleOnSpeWeb: String? = null,
)
