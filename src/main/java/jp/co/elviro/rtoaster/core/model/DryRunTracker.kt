/*
 * Implements ITracker without sending anything. It reports itself as started and successful, and
 * it gives success callbacks a result with an empty location.
 */
package jp.co.elviro.rtoaster.core.model

import android.os.Handler
import android.os.Looper

import jp.co.elviro.rtoaster.core.data.ITrackingResult
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.TrackingResult

internal class DryRunTracker : ITracker {
    /**
     * The timestamp is taken when the tracker is constructed, not when onSuccess runs.
     */
    override val result: ITrackingResult = TrackingResult(
        Location.empty,
        System.currentTimeMillis()
    )
    override val exception: Exception? = null
    override val isStarted: Boolean = true
    override val isCancelled: Boolean = false

    override fun onStart(callback: () -> Unit): ITracker {
        return this
    }

    override fun onSuccess(callback: (ITrackingResult) -> Unit): ITracker {
        // Each call posts one invocation to the main thread, so the callback runs after the
        // current main-thread work finishes.
        Handler(Looper.getMainLooper()).post {
            callback?.invoke(result)
        }
        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): ITracker {
        return this
    }

    override fun onCancel(callback: () -> Unit): ITracker {
        return this
    }
}
