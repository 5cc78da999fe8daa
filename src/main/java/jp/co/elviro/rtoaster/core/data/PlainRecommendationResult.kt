package jp.co.elviro.rtoaster.core.data

/**
 * Rtoasterエンジン・レコメンドAPIからの返却内容を文字列のまま保持するデータクラス
 *
 * @property location ロケーション
 * @property elementId HTML要素ID
 * @property sessionId セッションID
 * @property contentType コンテンツ種別（RecommendationResult.ContentType列挙型に準拠）
 * @property contentMedia コンテンツメディア（RecommendationResult.ContentMedia列挙型に準拠）
 * @property contents 返却内容の文字列
 */
class PlainRecommendationResult(
        override val location: Location,
        override val contentType: RecommendationResult.ContentType,
        override val contentMedia: RecommendationResult.ContentMedia,
        override val elementId: ElementId,
        override val sessionId: SessionId,
        override val contents: String
) : RecommendationResult.IResult<String> {
}
