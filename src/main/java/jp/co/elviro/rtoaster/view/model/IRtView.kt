package jp.co.elviro.rtoaster.view.model

import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.PopupRecommendationResult
import jp.co.elviro.rtoaster.core.data.SessionId

/**
 * IRtViewはRtoasterViewのポップアップ/モーダルを操作するためのインターフェイスです。
 */
interface IRtView {

    /**
     * 対応するELEMENT ID を取得します。
     *
     * @return [ElementId]
     */
    val elementId: ElementId

    /**
     * Locationを取得します。
     *
     * @return [Location]
     */
    val location: Location

    /**
     * セッションUUIDを取得します。
     *
     * @return [SessionId]
     */
    val sessionId: SessionId

    /**
     * ポップアップ表示のタイプを取得します。
     *
     * @return [PopupRecommendationResult.PopupType]
     */
    val popupType: PopupRecommendationResult.PopupType

    /**
     * WebViewのポップアップの場合は表示状態かどうかを返します。
     *
     * @return WebViewが表示状態の場合 `true`, 非表示の場合 `false`
     */
    val isVisible: Boolean

    /**
     * WebViewタイプのViewの場合、表示可能な状態かどうかを返します。
     *
     * @return WebViewが表示可能な状態の場合 `true`、非表示の場合 `false`
     */
    val isCompleted: Boolean

    /**
     * ポップアップを閉じます。
     */
    fun close()

}
