/*
 * Shows recommendation popup windows and questionnaire dialogs, keeping at most one tracked window
 * and one tracked dialog per element id. A recommendation request is parsed and its image is
 * downloaded on the connection handler. The decoded bitmap comes back on the main handler, and the
 * window is then built and registered on the main thread, replacing any earlier one for that id.
 * Each window reports taps and relayout requests back to this manager through
 * RtoasterPopupWindow.Listener. The bulk close methods do nothing unless they are called on the
 * main thread.
 */
package jp.co.elviro.rtoaster.view.legacy.model

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import jp.co.elviro.rtoaster.core.data.ElementId
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.SessionId
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.e
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.view.legacy.data.RtoasterPopupParameter
import org.json.JSONObject

/**
 * The manager passes itself as the listener of every window it builds, so tap and relayout events
 * always come back here.
 */
internal class RtoasterRecommendPopupManager(
        private val mApplication: Application,
        private val mainThread: Handler,
        private val connectionThread: Handler)
    : IRtoasterRecommendPopupManager, RtoasterPopupWindow.Listener {

    /**
     * Maps each element id to its current popup window; putIfAbsent and remove(key, value) on this
     * concurrent map give atomic replace checks.
     */
    private val mPopupViewMap: ConcurrentMap<ElementId, RtoasterPopupWindow> = ConcurrentHashMap()
    /**
     * Holds the current dialog per element id; an entry leaves the map when its own dialog is
     * dismissed.
     */
    private val mPopupDialogMap: ConcurrentMap<ElementId, RtoasterPopupDialog> = ConcurrentHashMap()


    override fun presentPopupWindow(parentView: View,
                                                  location: Location,
                                                  elementId: ElementId,
                                                  sessionId: SessionId,
                                                  parameter: JSONObject,
                                                  listener: RtoasterPopupListener?) {
        // Only a weak reference to the parent view survives the download, so the view may be gone
        // by the time the window is built.
        val parentViewRef: WeakReference<View?> = WeakReference(parentView)
        // A null listener still yields a reference whose get() returns null, so every weak
        // callback is skipped.
        val weakListener: WeakReference<RtoasterPopupListener>? = WeakReference(listener)
        val param: RtoasterPopupParameter? = RtoasterPopupParameter.readParameter(parameter)
        // Unparseable parameters are reported at once, and no download starts.
        if (param == null) {
            callbackError("Invalid recommend result.", elementId, weakListener)
            return
        }

        val imageLoaderListener: RtoasterImageLoader.Listener = object : RtoasterImageLoader.Listener {
            override fun onComplete(image: Bitmap?) {
                Logger.d(TAG, String.format("present popup image: %s", param.url))

                // BitmapFactory returns null for bytes it cannot decode; that case is reported as
                // an invalid-parameter error, and no window is shown.
                if (image == null) {
                    callbackError("Invalid image data.", elementId, weakListener)
                    return
                }

                // Storing the bitmap on the parameter lets a later relayout rebuild the window
                // without downloading again.
                param.image = image

                popupRecommendWindow(location, elementId,
                        sessionId, parentViewRef,
                        param, weakListener)
            }

            override fun onError(exception: Exception) {
                // Download failures reach the listener captured by this closure directly, not
                // through the weak reference.
                listener?.onRecommendPopupError(elementId, exception)
            }
        }

        // The download runs on connectionThread, and both outcomes are posted to mainThread.
        RtoasterImageLoader(mainThread, connectionThread, imageLoaderListener).execute(param.url)
    }

    override fun presentQuestionnairePopupDialog(activity: Activity,
                                                               location: Location,
                                                               elementId: ElementId,
                                                               sessionId: SessionId,
                                                               contents: JSONObject,
                                                               listener: RtoasterQuestionnairePopupListener?) {
        // Off the main thread, the call re-posts itself with the same arguments to the main looper
        // and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMainThread(Runnable {
                presentQuestionnairePopupDialog(activity, location, elementId, sessionId, contents, listener)
            })
            return
        }

        try {
            // If building the dialog throws RtoasterIllegalParameterException, nothing is
            // registered or shown and the listener receives the error.
            val dialog = RtoasterQuestionnaireDialog(activity).apply {
                this.elementId = elementId
                this.sessionId = sessionId
                this.location = location
                setQuestionnaireListener(listener)
                // Any dismissal calls closePopupDialog(this), which untracks the dialog only while
                // the map still points to it.
                setOnDismissListener { closePopupDialog(this) }
                loadData(contents)
            }

            // The new dialog is registered before the old one is dismissed. As a result, the old
            // dialog's dismiss listener finds its successor in the map and leaves it in place.
            val previousDialog = mPopupDialogMap.put(elementId, dialog)
            try {
                previousDialog?.dismiss()
            } catch (e: Exception) {
                Logger.e(TAG, "", e)
            }
            dialog.show()
        } catch (e: RtoasterIllegalParameterException) {
            if (listener != null) {
                listener.onQuestionnairePopupError(elementId, e)
            }
        }
    }

    /**
     * Off the main thread, both helpers log and return, so nothing is closed.
     */
    override fun closeAllWindows() {
        closeAllPopupWindows()
        closeAllDialogWindows()
    }

    private fun closePopupWindow(popupWindow: RtoasterPopupWindow) {
        popupWindow.dismiss()
        mPopupViewMap.remove(popupWindow.elementId)
    }

    override fun closePopupWindow(elementId: ElementId) {
        val window = mPopupViewMap[elementId]
        if (window != null) {
            closePopupWindow(window)
        }
    }

    /**
     * Each dismiss is guarded, so one failure does not stop the rest, and the map is cleared
     * afterwards either way.
     */
    private fun closeAllPopupWindows() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.d(TAG, "RtoasterRecommendPopupManager.closeAllPopupWindows() must be run on main thread.")
            return
        }

        mPopupViewMap.forEach { (_, w) ->
            try {
                w.dismiss()
            } catch (e: Exception) {
                Logger.e(TAG, "", e)
            }
        }
        mPopupViewMap.clear()
    }

    private fun closePopupDialog(popupDialog: RtoasterPopupDialog) {
        popupDialog.dismiss()
        // Only drop the entry if it still belongs to this dialog, so a replaced dialog
        // being dismissed does not untrack its successor.
        mPopupDialogMap.remove(popupDialog.elementId, popupDialog)
    }

    override fun closePopupDialog(elementId: ElementId) {
        val dialog = mPopupDialogMap[elementId]
        if (dialog != null) {
            closePopupDialog(dialog)
        }
    }

    /**
     * cancel() also fires the dismiss listeners set when each dialog was created. Their
     * conditional remove is harmless whether it runs before or after clear().
     */
    private fun closeAllDialogWindows() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.d(TAG, "RtoasterRecommendPopupManager.closeAllPopupDialogs() must be run on main thread.")
            return
        }

        mPopupDialogMap.forEach { (_, w) ->
            try {
                w.cancel()
            } catch (e: Exception) {
                Logger.e(TAG, "", e)
            }
        }
        mPopupDialogMap.clear()
    }

    /**
     * Performs a single download: the URL is fetched on connectionThread, and the bitmap or the
     * exception is delivered on callbackThread.
     */
    internal class RtoasterImageLoader(
            private val callbackThread: Handler,
            private val connectionThread: Handler,
            private val mCallback: Listener) {

        interface Listener {
            fun onComplete(image: Bitmap?)
            fun onError(exception: Exception)
        }

        fun execute(imageUrl: String) {
            connectionThread.post {
                try {
                    val bitmap = downloadImage(imageUrl)
                    callbackThread.post { mCallback.onComplete(bitmap) }
                } catch (e: Exception) {
                    callbackThread.post { mCallback.onError(e) }
                }
            }
        }

        /**
         * A malformed URL or an I/O failure throws here and is turned into onError by execute;
         * undecodable data returns null.
         */
        private fun downloadImage(imageUrl: String): Bitmap? {
            val url = URL(imageUrl)
            val stream = url.openStream()
            val bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
            return bitmap
        }
    }

    /**
     * Wraps the message in RtoasterIllegalParameterException; nothing is sent if the reference is
     * null or already cleared.
     */
    fun callbackError(message: String, elementId: ElementId, weakListener: WeakReference<RtoasterPopupListener>?) {
        val e = RtoasterIllegalParameterException(message)
        if (weakListener != null) {
            val listener = weakListener.get()
            listener?.onRecommendPopupError(elementId, e)
        }
    }

    /**
     * Questionnaire variant, which holds its listener directly instead of through a weak
     * reference.
     */
    fun callbackError(elementId: ElementId, message: String, listener: RtoasterQuestionnairePopupListener?) {
        if (listener != null) {
            listener.onQuestionnairePopupError(elementId, RtoasterIllegalParameterException(message))
        }
    }

    // Rebuilds the window only if it is still the one registered for its element.
    @Synchronized
    override fun popupWindowRequestLayout(window: RtoasterPopupWindow) {
        val elementId = window.elementId
        // remove(key, window) succeeds only for the currently registered window. If window A has
        // been replaced by B, a request from A returns here and leaves B untouched.
        if (!mPopupViewMap.remove(elementId, window)) {
            return
        }
        try {
            window.dismiss()

            // Rebuilds from the old window's stored state, including the already-downloaded image
            // and the same listener placeholder.
            val newWindow = RtoasterPopupWindow.popupRecommendWindow(
                    mApplication, window.parentViewRef, window.location,
                    window.elementId, window.sessionId, window.popupParameter,
                    window.userInfo, this)

            if (newWindow != null) {
                // If another window was registered for this id meanwhile, that one wins and the
                // rebuilt window is dismissed.
                val w = mPopupViewMap.putIfAbsent(elementId, newWindow)
                if (w != null) {
                    newWindow.dismiss()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "", e)
        }
    }

    override fun popupWindowDidTapImage(window: RtoasterPopupWindow) {
        val weakListener = window.userInfo.weakListener
        val listener = weakListener?.get()
        // With a live listener, the event-send request is reported before the tap and its link
        // destination.
        if (listener != null) {
            listener.onRecommendPopupRequestedSendingEvent(window.elementId)
            listener.onRecommendPopupTapImage(window.elementId, window.popupParameter.link_destination)
        } else {
            // Once the listener has been cleared or was never set, an image tap just closes the
            // window.
            closePopupWindow(window)
        }
    }

    override fun popupWindowDidTapClose(window: RtoasterPopupWindow) {
        // The window is dismissed and untracked before the listener hears about the close tap.
        closePopupWindow(window)
        val weakListener = window.userInfo.weakListener
        if (weakListener != null) {
            val listener = weakListener.get()
            listener?.onRecommendPopupTapCloseButton(window.elementId)
        }
    }

    /**
     * Carries the weak listener into the window as its userInfo; the tap handlers read it back
     * from there.
     */
    inner class RtoasterPopupListenerPlaceholder(var weakListener: WeakReference<RtoasterPopupListener>?)

    internal fun popupRecommendWindow(location: Location,
                                          elementId: ElementId,
                                          sessionId: SessionId,
                                          parentViewRef: WeakReference<View?>,
                                          param: RtoasterPopupParameter,
                                          weakListener: WeakReference<RtoasterPopupListener>?) {
        /**
         * The window must be built on the main thread, so other threads re-post this call to the
         * main looper.
         */
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMainThread(Runnable {
                popupRecommendWindow(location, elementId, sessionId, parentViewRef, param, weakListener)
            })
            return
        }
        val placeholder = RtoasterPopupListenerPlaceholder(weakListener)
        /**
         * A null result means nothing is registered and no error is reported.
         */
        val popupWindow = RtoasterPopupWindow.popupRecommendWindow(mApplication, parentViewRef,
                location, elementId, sessionId,
                param, placeholder, this)

        if (popupWindow != null) {
            // A previous window for the same id is dismissed only after the new one has taken its
            // place in the map.
            val oldWindow = mPopupViewMap.put(elementId, popupWindow)
            try {
                oldWindow?.dismiss()
            } catch (e: Exception) {
                Logger.e(TAG, "", e)
            }
        }
    }

    private fun runOnMainThread(runnable: Runnable) {
        // Creates a handler on the application's main looper and posts every time, even when
        // already on the main thread.
        val handler = Handler(mApplication.mainLooper)
        handler.post(runnable)
    }

    companion object {
        const val TAG: String = "rtoaster.view.RtoasterRecommendPopupManager"
    }
}
