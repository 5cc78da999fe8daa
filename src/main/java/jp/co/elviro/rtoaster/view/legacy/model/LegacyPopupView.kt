/*
 * Bridges the legacy popup manager's banner-image window into the RtView model. show() hands the
 * manager this object as the listener, and the manager's callbacks are forwarded to RtView's
 * notify methods: show, close, OK, error and cancel. The window is never held here; it is always
 * found again through elementId. Requests to send a tracking event become a core event built from
 * this view's location and session id.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.os.Handler
import android.view.View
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
internal class LegacyPopupView(
    private val popupManager: IRtoasterRecommendPopupManager,
    private val rtoasterCore: IRtoasterCore,
    private val nativeView: View,
    callbackThread: Handler,
    override val location: Location,
    override val elementId: ElementId,
    override val sessionId: SessionId,
    private val parameter: JSONObject
) : RtView(callbackThread), RtoasterPopupListener {

    override val popupType = PopupRecommendationResult.PopupType.BANNER_IMAGE

    fun show() {
        // Passing this as the listener is what routes the manager's later callbacks back to the
        // notify methods below; parameter is passed through as given.
        this.popupManager.presentPopupWindow(this.nativeView, this.location, this.elementId, this.sessionId, this.parameter, this)
    }

    override fun close() {
        // Closing is keyed only by elementId, so the manager must be able to find the window by
        // that id.
        this.popupManager.closePopupWindow(this.elementId)
    }

    // RtoasterPopupListener
    override fun onRecommendPopupShowed(elementId: ElementId) {
        this.notifyShow()
    }

    override fun onRecommendPopupClosed(elementId: ElementId) {
        this.notifyClose()
    }

    override fun onRecommendPopupTapImage(elementId: ElementId, linkDestination: String) {
        // The tapped link reaches notifyOk as a one-entry map under the key "linkDestination".
        this.notifyOk(mapOf("linkDestination" to linkDestination))
    }

    override fun onRecommendPopupError(elementId: ElementId, exception: Exception) {
        this.notifyError(exception)
    }

    override fun onRecommendPopupTapCloseButton(elementId: ElementId) {
        // The close button is reported as a cancel, separate from onRecommendPopupClosed, which
        // reports the close itself.
        this.notifyCancel()
    }

    override fun onRecommendPopupRequestedSendingEvent(elementId: ElementId) {
        // The event carries the location and session id given at construction, not values taken
        // from the callback.
        this.rtoasterCore.event(TrackingParameter {
            location = this@LegacyPopupView.location
            values = TrackingValues {
                it.sessionId = this@LegacyPopupView.sessionId
            }
        })
    }
}
