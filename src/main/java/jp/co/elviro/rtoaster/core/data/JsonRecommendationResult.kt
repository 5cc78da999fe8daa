package jp.co.elviro.rtoaster.core.data

import org.json.JSONObject

/**
 * Rtoasterエンジン・レコメンドAPIからの返却JSONを保持するデータクラス
 *
 * @property location ロケーション
 * @property elementId JSON内に記載されているHTML要素ID
 * @property sessionId JSONに記載されているセッションID
 * @property contentType コンテンツ種別（RecommendationResult.ContentType列挙型に準拠）
 * @property contentMedia コンテンツメディア（RecommendationResult.ContentMedia列挙型に準拠）
 * @property contents JSONを格納したフィールド（JSONObject形式）
 */
class JsonRecommendationResult(
        override val location: Location,
        override val contentType: RecommendationResult.ContentType,
        override val contentMedia: RecommendationResult.ContentMedia,
        override val elementId: ElementId,
        override val sessionId: SessionId,
        override val contents: JSONObject
) : RecommendationResult.IResult<JSONObject> {
}
