/*
 * Provides a viewer that shows nothing. Every registration method ignores its callback and returns
 * this same instance, so chained calls still work. The one exception is onSuccess, which posts its
 * callback to the main thread with Unit. The viewer's state never changes: it reports started and
 * not cancelled, with a null result and no exception.
 */
package jp.co.elviro.rtoaster.view.model

import android.net.Uri
import android.os.Handler
import android.os.Looper

import jp.co.elviro.rtoaster.core.data.JsonRecommendationResult
import jp.co.elviro.rtoaster.core.data.PlainRecommendationResult

/**
 * ドライラン用のViewer
 */
internal class DryRunViewer : IViewer {
    override fun onStart(callback: () -> Unit): DryRunViewer {
        return this
    }

    override fun onSuccess(callback: (result: Unit) -> Unit): DryRunViewer {
        // The callback runs later on the main looper, after onSuccess has returned. It is queued
        // on every call, and no other callback registered here is ever invoked.
        Handler(Looper.getMainLooper()).post { callback.invoke(Unit) }
        return this
    }

    override fun onCancel(callback: () -> Unit): DryRunViewer {
        return this
    }

    override fun onFailure(callback: (exception: Exception) -> Unit): DryRunViewer {
        return this
    }

    override val result: Unit? = null

    override val exception: Exception?
        get() = null

    override fun onJson(callback: (List<JsonRecommendationResult>) -> Unit): DryRunViewer {
        return this
    }

    override fun onPlain(callback: (List<PlainRecommendationResult>) -> Unit): DryRunViewer {
        return this
    }

    override fun onViewShow(callback: (view: IRtView) -> Unit): DryRunViewer {
        return this
    }

    override fun onViewOk(callback: (view: IRtView, params: Map<String, String>) -> Unit): DryRunViewer {
        return this
    }

    override fun onViewCancel(callback: (view: IRtView) -> Unit): DryRunViewer {
        return this
    }

    override fun onViewClose(callback: (view: IRtView) -> Unit): DryRunViewer {
        return this
    }

    override fun onViewError(callback: (view: IRtView, exception: Exception) -> Unit): DryRunViewer {
        return this
    }

    override fun onRequestedUrlLoading(callback: (view: IRtView, uri: Uri) -> Unit): DryRunViewer {
        return this
    }

    /**
     * Reported as true from creation, so callers see the dry-run session as already begun.
     */
    override val isStarted: Boolean
        get() = true
    override val isCancelled: Boolean
        get() = false
}
