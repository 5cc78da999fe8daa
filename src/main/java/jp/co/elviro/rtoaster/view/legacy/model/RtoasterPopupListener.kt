package jp.co.elviro.rtoaster.view.legacy.model

import jp.co.elviro.rtoaster.core.data.ElementId

/**
 * ポップアップのイベント通知用インタフェース.
 */
interface RtoasterPopupListener {

    /**
     * ポップアップ画面が表示された時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     */
    fun onRecommendPopupShowed(elementId: ElementId)

    /**
     * ポップアップ画面が閉じられた時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     */
    fun onRecommendPopupClosed(elementId: ElementId)

    /**
     * ポップアップ画面に配信された画像をタップされた時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     * @param linkDestination リンク先URL
     */
    fun onRecommendPopupTapImage(elementId: ElementId, linkDestination: String)

    /**
     * ポップアップ画面にエラーが発生した時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     * @param exception 発生したエラー
     */
    fun onRecommendPopupError(elementId: ElementId, exception: Exception)

    /**
     * ポップアップ画面の閉じるボタンがタップされた時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     */
    fun onRecommendPopupTapCloseButton(elementId: ElementId)

    /**
     * ポップアップ画面からEventの送信を要求された時に呼び出されるメソッド.
     *
     * @param elementId RtoasterCoreから取得したレコメンド情報
     */
    fun onRecommendPopupRequestedSendingEvent(elementId: ElementId)
}
