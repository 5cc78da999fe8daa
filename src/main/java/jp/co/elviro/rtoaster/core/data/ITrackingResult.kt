package jp.co.elviro.rtoaster.core.data

/**
 * トラッキング情報送信結果を表すインターフェース
 *
 * @property trackingLocation 遷移先のURLを表す文字列
 * @property trackingTimestamp トラッキング情報送信時刻のタイムスタンプ
 * @property resultType Rtoasterエンジン接続結果
 */
interface ITrackingResult : IApiResult {
    val trackingLocation: Location
    /**
     * Nullable, so a result may carry no send time.
     */
    val trackingTimestamp: Long?
}
