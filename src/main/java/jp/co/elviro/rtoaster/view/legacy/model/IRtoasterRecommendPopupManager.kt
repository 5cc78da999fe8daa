package jp.co.elviro.rtoaster.view.legacy.model

import android.app.Activity
import android.view.View
import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.SessionId
import org.json.JSONObject

/**
 * ポップアップの表示・制御を行うためのインタフェース.
 */
interface IRtoasterRecommendPopupManager {

    /**
     * ポップアップ画面を表示するためのメソッド.
     *
     * @param parentView ルートとなる[View]
     * @param location RtoasterCoreから取得したロケーション情報
     * @param elementId RtoasterCoreから取得したレコメンド情報
     * @param parameter ポップアップ画像以外に伝搬するためのパラメータ. 4つのアクションPush(レコメンドの候補選定用のLocation, SessionId, ユーザID, ユーザ属性)
     * で伝わるJSONObjectと同等の内容を取得できる.
     * @param listener イベント受け取り用
     */
    fun presentPopupWindow(parentView: View, location: Location, elementId: ElementId, sessionId: SessionId, parameter: JSONObject, listener: RtoasterPopupListener?)

    /**
     * 開いているポップアップ画面を閉じるためのメソッド.
     *
     * @param elementId 閉じるポップアップの[ElementId]
     */
    fun closePopupWindow(elementId: ElementId)

    /**
     * アンケートダイアログを表示するためのメソッド.
     *
     * @param activity ダイアログを表示するためのActivity
     * @param location RtoasterCoreから取得したロケーション情報
     * @param elementId RtoasterCoreから取得したレコメンド情報
     * @param sessionId セッションID
     * @param contents ポップアップ画面以外に伝搬するためのパラメータ. 4つのアクションPush(レコメンドの候補選定用のLocation, SessionId, ユーザID, ユーザ属性)
     * で伝わるJSONオブジェクトと同等の内容を取得できる.
     * @param listener イベント受け取り用
     */
    fun presentQuestionnairePopupDialog(activity: Activity, location: Location, elementId: ElementId, sessionId: SessionId, contents: JSONObject,
                                        listener: RtoasterQuestionnairePopupListener?)

    /**
     * 開いているアンケートダイアログを閉じるためのメソッド.
     *
     * @param elementId 閉じるポップアップの[ElementId]
     */
    fun closePopupDialog(elementId: ElementId)

    /**
     * 開いているポップアップ画面をすべて閉じるためのメソッド.
     */
    fun closeAllWindows()
}
