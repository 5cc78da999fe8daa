/*
 * Adapts the legacy questionnaire dialog to RtView in the same way as the banner popup, but
 * through the manager's dialog methods and an Activity as host. show() registers this object as
 * the listener. Answered, not-answered, closed, shown and error callbacks map to notifyOk,
 * notifyCancel, notifyClose, notifyShow and notifyError. A URL request from the dialog is
 * forwarded to notifyRequestedUrlLoading. Event requests are tracked with the questionnaire's app
 * keys attached.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.app.Activity
import android.net.Uri
import android.os.Handler
import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.PopupRecommendationResult
import jp.co.elviro.rtoaster.core.data.SessionId
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.data.TrackingValues
import jp.co.elviro.rtoaster.view.model.RtView
import org.json.JSONObject

@Suppress("ViewConstructor")
internal class LegacyQuestionnaireView(
    private val popupManager: IRtoasterRecommendPopupManager,
    private val rtoasterCore: IRtoasterCore,
    private val activity: Activity,
    callbackThread: Handler,
    override val location: Location,
    override val elementId: ElementId,
    override val sessionId: SessionId,
    private val contents: JSONObject
) : RtView(callbackThread), RtoasterQuestionnairePopupListener {

    override val popupType = PopupRecommendationResult.PopupType.QUESTIONNAIRE

    fun show() {
        // The manager gets the Activity, which it needs to host a dialog, plus this object as the
        // callback target.
        this.popupManager.presentQuestionnairePopupDialog(this.activity, this.location, this.elementId, this.sessionId, this.contents, this)
    }

    override fun close() {
        // This uses the dialog close path, not closePopupWindow, and is still keyed by elementId
        // alone.
        this.popupManager.closePopupDialog(this.elementId)
    }

    // RtoasterQuestionnairePopupListener
    override fun onQuestionnairePopupShowed(elementId: ElementId) {
        this.notifyShow()
    }

    override fun onQuestionnairePopupClosed(elementId: ElementId) {
        this.notifyClose()
    }

    override fun onQuestionnairePopupAnswered(elementId: ElementId) {
        // An answer is reported as OK with no payload, unlike the banner tap, which passes a link.
        this.notifyOk()
    }

    override fun onQuestionnairePopupUrlLoadingRequested(elementId: ElementId, url: Uri) {
        this.notifyRequestedUrlLoading(url)
    }

    override fun onQuestionnairePopupError(elementId: ElementId, exception: Exception) {
        this.notifyError(exception)
    }

    override fun onQuestionnairePopupNotAnswered(elementId: ElementId) {
        // Leaving without answering counts as a cancel.
        this.notifyCancel()
    }

    override fun onQuestionnairePopupEmpty(elementId: ElementId) { }

    override fun onQuestionnairePopupRequestedSendingEvent(elementId: ElementId, appKeys: Map<String, String>) {
        this.rtoasterCore.event(TrackingParameter {
            location = this@LegacyQuestionnaireView.location
            values = TrackingValues {
                it.sessionId = this@LegacyQuestionnaireView.sessionId
                // The keys supplied by the dialog are sent as system values together with the
                // construction-time location and session id.
                it.systemValues = appKeys
            }
        })
    }
}
