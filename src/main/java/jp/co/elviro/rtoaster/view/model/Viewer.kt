/*
 * Collects recommendation results, either by queueing itself as the next task of a Recommender or
 * by taking results passed in directly, and splits them into plain and JSON lists for one-shot
 * callbacks. Popup results become views that are shown as soon as they are created. View callbacks
 * registered before start are parked in fields and attached to each view when it is created;
 * registrations after that go straight to the existing views. Close, error and cancel callbacks
 * are wrapped so that each view event checks whether every view is done, then completes the
 * context with success, or with cancel if cancel() ran first.
 */
package jp.co.elviro.rtoaster.view.model

import android.net.Uri
import android.os.Handler
import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.JsonRecommendationResult
import jp.co.elviro.rtoaster.core.data.PlainRecommendationResult
import jp.co.elviro.rtoaster.core.data.PopupRecommendationResult
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.model.Recommender
import jp.co.elviro.rtoaster.core.model.TaskContext
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.e
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.legacy.model.IRtoasterRecommendPopupManager
import jp.co.elviro.rtoaster.view.legacy.model.LegacyPopupView
import jp.co.elviro.rtoaster.view.legacy.model.LegacyQuestionnaireView
import kotlin.concurrent.withLock

class Viewer(
    private val rtoasterCore: IRtoasterCore,
    private val popupManager: IRtoasterRecommendPopupManager,
    private val callbackThread: Handler,
    private val viewParameter: ViewParameter
) : IViewer, TaskContext<RecommendationResult, Unit>() {

    /**
     * Set in start() and again by the notify methods; these are the lists the one-shot plain and
     * JSON callbacks receive.
     */
    private var plainResults: List<PlainRecommendationResult>? = null
    private var jsonResults: List<JsonRecommendationResult>? = null

    /**
     * Decides in checkAllViewsCompleted whether finishing every view counts as a cancel rather
     * than a success.
     */
    private var isAllViewsCancelled = false;

    /**
     * Each of these two callbacks is cleared after it fires, so a registered callback runs at most
     * once.
     */
    private var plainCallback: ((List<PlainRecommendationResult>) -> Unit)? = null
    private var jsonCallback: ((List<JsonRecommendationResult>) -> Unit)? = null
    /**
     * Stays null until start() runs; the view-callback methods use null here to choose between
     * parking a callback and attaching it to views.
     */
    private var views: List<RtView>? = null
    private var showCallback: ((IRtView) -> Unit)? = null
    private var closeCallback: ((IRtView) -> Unit)? = null
    private var okCallback: ((IRtView, Map<String, String>) -> Unit)? = null
    private var requestedUrlLoadingCallback: ((IRtView, Uri) -> Unit)? = null
    private var errorCallback: ((IRtView, Exception) -> Unit)? = null
    private var cancelCallback: ((IRtView) -> Unit)? = null

    companion object {
        const val TAG = "rtoaster.core.Viewer"
    }

    /**
     * Registers an empty close handler so the completion check still runs when callers never call
     * onViewClose.
     */
    init {
        onViewClose {}
        // A recommender makes this viewer its follow-up task; otherwise a results object, or a
        // single result wrapped in one, is required, and with neither the constructor throws.
        val recommender = viewParameter.recommender as? Recommender
        if (recommender != null) {
            recommender.addNextTask(this)
        } else {
            val results = viewParameter.results
                ?: RecommendationResult(
                    listOf(
                        viewParameter.result
                            ?: throw RtoasterIllegalParameterException("You must specify a recommender, results or a result.")
                    )
                )
            notifyStart(results)
        }
    }

    /**
     * Example: results [plain, json, banner popup] give one plain item, one JSON item and one
     * view; the plain and JSON callbacks fire only for non-empty lists.
     */
    override fun start(recommendationResult: RecommendationResult) {
        lock.withLock {
            plainResults = recommendationResult.results.filterIsInstance<PlainRecommendationResult>()
            jsonResults = recommendationResult.results.filterIsInstance<JsonRecommendationResult>()
            notifyPlainResults(plainResults!!)
            notifyJsonResults(jsonResults!!)
            // Popup results map to created and shown views carrying any callbacks parked so far;
            // unknown popup types yield null and are dropped.
            views = recommendationResult.results
                .asSequence().filter { it is PopupRecommendationResult }.map {
                    createView(it as PopupRecommendationResult)?.apply {
                        onShow(this@Viewer.showCallback)
                        onClose(this@Viewer.closeCallback)
                        onOk(this@Viewer.okCallback)
                        onRequestedUrlLoading(this@Viewer.requestedUrlLoadingCallback)
                        onError(this@Viewer.errorCallback)
                        onCancel(this@Viewer.cancelCallback)
                    }
                }
                .filterNotNull()
                .toList()
            // With no views, no close, error or cancel event would ever reach
            // checkAllViewsCompleted, so success is signalled here.
            if (views!!.size == 0) {
                notifySuccess(Unit)
            }
            // Parked callbacks now live on the views; from here on, registrations attach directly
            // to views.
            showCallback = null
            closeCallback = null
            okCallback = null
            requestedUrlLoadingCallback = null
            errorCallback = null
            cancelCallback = null
        }
    }

    /**
     * Questionnaires need viewParameter.activity and banners need viewParameter.view; a missing
     * one makes the !! throw. Each view's show() is called here, inside start's lock.
     */
    private fun createView(recommendationResult: PopupRecommendationResult): RtView? {
        when (recommendationResult.popupType) {
            PopupRecommendationResult.PopupType.QUESTIONNAIRE -> {
                return LegacyQuestionnaireView(
                    popupManager, rtoasterCore, viewParameter.activity!!,
                    callbackThread,
                    recommendationResult.location,
                    recommendationResult.elementId,
                    recommendationResult.sessionId,
                    recommendationResult.contents
                ).apply {
                    show()
                }
            }
            PopupRecommendationResult.PopupType.BANNER_IMAGE -> {
                return LegacyPopupView(
                    popupManager, rtoasterCore, viewParameter.view!!,
                    callbackThread,
                    recommendationResult.location,
                    recommendationResult.elementId,
                    recommendationResult.sessionId,
                    recommendationResult.contents
                ).apply {
                    show()
                }
            }
            else -> {
                Logger.d(TAG, "Unknown view type. ${recommendationResult.popupType}")
                return null
            }
        }
    }

    /**
     * The flag is set before closing the views, so their close events make checkAllViewsCompleted
     * report a cancel instead of a success.
     */
    override fun cancel(): Boolean {
        return lock.withLock {
            isAllViewsCancelled = true
            views?.forEach { it.close() }
            true
        }
    }

    /**
     * These four overrides only narrow the return type to Viewer so that registration calls can be
     * chained.
     */
    override fun onStart(callback: () -> Unit): Viewer {
        super.onStart(callback)
        return this
    }

    override fun onSuccess(callback: (Unit) -> Unit): Viewer {
        super.onSuccess(callback)
        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): Viewer {
        super.onFailure(callback)
        return this
    }

    override fun onCancel(callback: () -> Unit): Viewer {
        super.onCancel(callback)
        return this
    }

    /**
     * Ignored once cancelled or after a failed completion. After success it fires at once; before
     * completion it fires at once if plain results already exist, otherwise later when
     * notifyPlainResults delivers them.
     */
    override fun onPlain(callback: (List<PlainRecommendationResult>) -> Unit): Viewer {
        return lock.withLock {
            if (!isCancelled) {
                if (isCompleted) {
                    when (isSuccess) {
                        true -> {
                            plainCallback = callback
                            callPlainCallback()
                        }
                        else -> Unit
                    }
                } else {
                    plainCallback = callback
                    if (!plainResults.isNullOrEmpty()) {
                        callPlainCallback()
                    }
                }
            }
            return@withLock this
        }
    }

    /**
     * Same rules as onPlain, applied to the JSON results.
     */
    override fun onJson(callback: (List<JsonRecommendationResult>) -> Unit): Viewer {
        return lock.withLock {
            if (!isCancelled) {
                if (isCompleted) {
                    when (isSuccess) {
                        true -> {
                            jsonCallback = callback
                            callJsonCallback()
                        }
                        else -> Unit
                    }
                } else {
                    jsonCallback = callback
                    if (!jsonResults.isNullOrEmpty()) {
                        callJsonCallback()
                    }
                }
            }
            return@withLock this
        }
    }

    /**
     * Before start() the callback is parked for start() to attach; after start() it goes to each
     * view, and with an empty view list it is simply dropped.
     */
    override fun onViewShow(callback: (IRtView) -> Unit): Viewer {
        return lock.withLock {
            views?.forEach { it.onShow(callback) } ?: run {
                showCallback = callback
            }
            return@withLock this
        }
    }

    /**
     * Replaces the default handler from init; every close passes through the completion check.
     */
    override fun onViewClose(callback: (IRtView) -> Unit): Viewer {
        return lock.withLock {

            // Wraps the callback so that the viewer completes once every view has finished.
            val func: ((IRtView) -> Unit) = { view ->
                callback?.invoke(view)
                checkAllViewsCompleted()
            }

            views?.forEach { it.onClose(func) } ?: run {
                closeCallback = func
            }

            return@withLock this
        }
    }

    override fun onViewOk(callback: (IRtView, Map<String, String>) -> Unit): Viewer {
        return lock.withLock {
            views?.forEach { it.onOk(callback) } ?: run {
                okCallback = callback
            }
            return@withLock this
        }
    }

    override fun onRequestedUrlLoading(callback: (IRtView, Uri) -> Unit): Viewer {
        return lock.withLock {
            views?.forEach { it.onRequestedUrlLoading(callback) } ?: run {
                requestedUrlLoadingCallback = callback
            }
            return@withLock this
        }
    }

    /**
     * Errors count as finishing a view, so they also trigger the completion check.
     */
    override fun onViewError(callback: (IRtView, Exception) -> Unit): Viewer {
        return lock.withLock {

            val func: ((IRtView, Exception) -> Unit) = { view, exception ->
                callback?.invoke(view, exception)
                checkAllViewsCompleted()
            }

            views?.forEach { it.onError(func) } ?: run {
                errorCallback = func
            }
            return@withLock this
        }
    }

    /**
     * A cancelled view is also treated as finished for the completion check.
     */
    override fun onViewCancel(callback: (IRtView) -> Unit): Viewer {
        return lock.withLock {

            val func: ((IRtView) -> Unit) = { view ->
                callback?.invoke(view)
                checkAllViewsCompleted()
            }

            views?.forEach { it.onCancel(func) } ?: run {
                cancelCallback = func
            }
            return@withLock this
        }
    }

    /**
     * Example with two views: the first close returns early because one view is still incomplete;
     * the second close completes the context. Does nothing before start(), and a second call after
     * completion is ignored.
     */
    internal fun checkAllViewsCompleted() {
        if (isCompleted) {
            return
        }
        views?.let {
            if (it.any { !it.isCompleted }) {
                return
            }
            if (!isAllViewsCancelled) {
                notifySuccess(Unit)
            } else
            notifyCancel()
        }
    }

    /**
     * An empty list returns without touching state; otherwise this throws if the context is
     * already cancelled or completed.
     */
    private fun notifyPlainResults(results: List<PlainRecommendationResult>) {
        if (results.isEmpty()) {
            return
        }
        lock.withLock {
            if (isCancelled) {
                throw RtoasterIllegalStateException("This context is already cancelled.")
            }
            if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            }
            plainResults = results
            callPlainCallback()
        }
    }

    /**
     * Mirrors notifyPlainResults for the JSON list.
     */
    private fun notifyJsonResults(results: List<JsonRecommendationResult>) {
        if (results.isEmpty()) {
            return
        }
        lock.withLock {
            if (isCancelled) {
                throw RtoasterIllegalStateException("This context is already cancelled.")
            }
            if (isCompleted) {
                throw RtoasterIllegalStateException("This context is already completed.")
            }
            jsonResults = results
            callJsonCallback()
        }
    }

    /**
     * Runs through executeAsCallback; an exception from the caller's callback is logged rather
     * than thrown. The field is cleared afterwards, so a later call finds nothing to invoke.
     */
    private fun callPlainCallback() {
        executeAsCallback {
            plainCallback?.let {
                try {
                    it.invoke(plainResults!!)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call plain callback.", e)
                }
                plainCallback = null
            }
        }
    }

    /**
     * Same one-shot delivery as callPlainCallback, using the JSON list and callback.
     */
    private fun callJsonCallback() {
        executeAsCallback {
            jsonCallback?.let {
                try {
                    it.invoke(jsonResults!!)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed to call json callback.", e)
                }
                jsonCallback = null
            }
        }
    }
}
