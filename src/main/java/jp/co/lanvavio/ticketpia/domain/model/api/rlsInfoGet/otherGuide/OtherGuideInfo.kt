package jp.co.lanvavio.ticketpia.domain.model.api.rlsInfoGet.otherGuide

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

// その他案内情報
@Serializable
@JsonClass(generateAdapter = true)
data class OtherGuideInfo(
    val positionKbn: Int,		// 表示位置区分
    val messageList: List<String>		// メッセージ情報リスト
)
