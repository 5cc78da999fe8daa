package jp.co.elviro.rtoaster.core.data

/**
 * URLを保持するクラス群に対して実装されるインターフェース
 *
 * @property url URL文字列
 */
interface IRtoasterUrl {
    /**
     *
     * @property url Rtoasterのエンジンへ送信時に付与する情報を格納
     */
    val url: String
}
