package jp.co.elviro.rtoaster.view.legacy.model

import android.net.Uri

import jp.co.elviro.rtoaster.core.data.ElementId

/**
 * アンケートポップアップ制御用リスナー
 */
interface RtoasterQuestionnairePopupListener {

    /**
     * アンケートポップアップが表示されない場合
     */
    fun onQuestionnairePopupEmpty(elementId: ElementId)

    /**
     * アンケートポップアップが表示された
     */
    fun onQuestionnairePopupShowed(elementId: ElementId)

    /**
     * アンケートポップアップが回答された
     */
    fun onQuestionnairePopupAnswered(elementId: ElementId)

    /**
     * アンケートポップアップが回答されなかったと判定された
     */
    fun onQuestionnairePopupNotAnswered(elementId: ElementId)

    /**
     * アンケートポップアップ内でURL読み込み要求があった
     */
    fun onQuestionnairePopupUrlLoadingRequested(elementId: ElementId, url: Uri)

    /**
     * アンケートポップアップでなんらかの異常が発生した
     */
    fun onQuestionnairePopupError(elementId: ElementId, exception: Exception)

    /**
     * アンケートポップアップが閉じられた
     */
    fun onQuestionnairePopupClosed(elementId: ElementId)

    /**
     * アンケートポップアップ回答後に送信要求がある項目を送信指示する
     */
    fun onQuestionnairePopupRequestedSendingEvent(elementId: ElementId, appKeys: Map<String, String>)

}
