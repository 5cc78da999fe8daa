package jp.co.elviro.rtoaster.view.model

import android.net.Uri

import jp.co.elviro.rtoaster.core.data.JsonRecommendationResult
import jp.co.elviro.rtoaster.core.data.PlainRecommendationResult
import jp.co.elviro.rtoaster.core.model.ICancelObserver
import jp.co.elviro.rtoaster.core.model.IResultObserver
import jp.co.elviro.rtoaster.core.model.IStartObserver

/**
 * [IViewer]はRtoasterViewのセッションの操作を行うためのインターフェイスです。
 */
interface IViewer : IStartObserver, IResultObserver<Unit>, ICancelObserver {

    /**
     * セッションが最初のTEMPLATE/SELECTIONを表示した時のイベントを設定します。
     *
     * @param callback Viewが表示された時の引数を持たないコールバック。
     *
     * @return [IViewer]
     */
    override fun onStart(callback: () -> Unit): IViewer

    /**
     * セッションが成功した時のイベントを設定します。
     *
     * @param callback セッションが成功した時の引数を持たないコールバック。
     *
     * @return [IViewer]
     */
    override fun onSuccess(callback: (result: Unit) -> Unit): IViewer

    /**
     * セッションがキャンセルされた時のイベントを設定します。
     *
     * @param callback セッションがキャンセルされた時の引数を持たないコールバック。
     *
     * @return [IViewer]
     */
    override fun onCancel(callback: () -> Unit): IViewer

    /**
     * セッションが失敗した時のイベントを設定します。
     *
     * @param callback セッションが失敗した時の例外を受け取るコールバック。
     *
     * @return [IViewer]
     */
    override fun onFailure(callback: (exception: Exception) -> Unit): IViewer

    /**
     * @param callback 複数のPlainRecommendationResultを受け取ります。
     *
     *     plain-recommendationを閉じる時に、TEMPLATEで表示したplain-recommendationのlocationを取得できます。
     *
     *     表示中のplain-recommendationのlocationを更新したい場合には以下のコードを呼び出してください。
     *
     *         ``` RtSession.updateLocation(elm, RtSession.Target.PLAIN_RECOMMENDATION)   ```
     *
     * @return [IViewer]
     */
    fun onPlain(callback: (List<PlainRecommendationResult>) -> Unit): IViewer

    /**
     * @param callback 複数のJsonRecommendationResultを受け取ります。
     *
     *     ng-recommendationを閉じる時に、TEMPLATEで表示したng-recommendationのlocationを取得できます。
     *
     *     表示中のng-recommendationのlocationを更新したい場合には以下のコードを呼び出してください。
     *
     *          ``` RtSession.updateLocation(elm, RtSession.Target.NG_RECOMMENDATION)  ```
     *
     * @return [IViewer]
     */
    fun onJson(callback: (List<JsonRecommendationResult>) -> Unit): IViewer

    /**
     * WebViewのTEMPLATEが表示された時のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバック
     *
     * @return [IViewer]
     */
    fun onViewShow(callback: (view: IRtView) -> Unit): IViewer

    /**
     * WebViewのTEMPLATEで、ユーザーの操作でOKした時のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバック
     * @param callback OK時のパラメータが渡されるコールバック
     *
     * @return [IViewer]
     */
    fun onViewOk(callback: (view: IRtView, params: Map<String, String>) -> Unit): IViewer

    /**
     * WebViewのTEMPLATEで、ユーザーの操作でキャンセルした時のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバック
     *
     * @return [IViewer]
     */
    fun onViewCancel(callback: (view: IRtView) -> Unit): IViewer

    /**
     * WebViewのSELECTIONのlocationが選択された時のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバック
     *
     * @return [IViewer]
     */
    fun onViewClose(callback: (view: IRtView) -> Unit): IViewer

    /**
     * WebViewのSelectionスキームURLのロードが失敗した時のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバックとdetailsObjectを取得するためのコールバック
     *
     * @return [IViewer]
     */
    fun onViewError(callback: (view: IRtView, exception: Exception) -> Unit): IViewer


    /**
     * URLロードが開始されたが、WebView上ではロードされず処理自体をホスト側に委譲する場合のイベントを設定します。
     *
     * @param callback View表示時の[IRtView]を受け取るコールバックとURLを受け取るコールバック
     *
     * @return [IViewer]
     */
    fun onRequestedUrlLoading(callback: (view: IRtView, uri: Uri) -> Unit): IViewer

    /**
     * セッションがスタートしているかどうかを返却します。
     *
     * @return `true` はセッションが始まっていること、 `false` はセッションが始まっていないことを示します。
     */
    override val isStarted: Boolean

    /**
     * セッションがキャンセル状態かどうかを返却します。
     *
     * @return `true` はセッションがキャンセルされていることを示し、`false` はセッションがキャンセルされていないことを示します。
     */
    override val isCancelled: Boolean
}
