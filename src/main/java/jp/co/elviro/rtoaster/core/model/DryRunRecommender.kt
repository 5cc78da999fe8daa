/*
 * Implements IRecommender without making any request. It reports itself as already started, not
 * cancelled and without an exception, and it holds a fixed successful result.
 */
package jp.co.elviro.rtoaster.core.model

import android.os.Handler
import android.os.Looper

import jp.co.elviro.rtoaster.core.data.IApiResult
import jp.co.elviro.rtoaster.core.data.Location
import jp.co.elviro.rtoaster.core.data.RecommendationResult

internal class DryRunRecommender(
) : IRecommender {
    /**
     * Created once per instance, with an empty location and an empty item list.
     */
    override val result: RecommendationResult = RecommendationResult(
        IApiResult.ResultType.SUCCESS,
        Location.empty,
        listOf()
    )
    override val exception: Exception? = null
    override val isStarted: Boolean = true
    override val isCancelled: Boolean = false

    /**
     * Only onSuccess ever invokes its callback; the others just return this so calls can still be
     * chained.
     */
    override fun onStart(callback: () -> Unit): IRecommender {
        return this
    }

    override fun onSuccess(callback: (RecommendationResult) -> Unit): IRecommender {
        // Posting to the main looper runs the callback later on the main thread, even when
        // onSuccess is called from the main thread, and once per onSuccess call.
        Handler(Looper.getMainLooper()).post {
            callback?.invoke(result)
        }
        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): IRecommender {
        return this
    }

    override fun onCancel(callback: () -> Unit): IRecommender {
        return this
    }
}
