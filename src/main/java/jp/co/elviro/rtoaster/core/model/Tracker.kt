/*
 * Sends one tracking request as a TaskContext that starts as soon as it is built. Start builds a
 * TrackingRequest, registers it with the request manager and runs it through the API client. The
 * client's listener callbacks tell the request manager whether the request was accepted or
 * rejected, and then complete the context. The tracker can feed its result to successors, but only
 * one recommender.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.ITrackingResult
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import kotlin.concurrent.withLock

class Tracker(private val apiBasicInfo: ApiBasicInfo,
              private val userInfo: IUserInfo,
              private val requestManager: IRequestManager,
              private val apiClient: IApiClient,
              private val trackingParameter: TrackingParameter
) : TaskContext<Unit, ITrackingResult>(), IApiClient.Listener, ITracker {

    /**
     * Declared before the init block so both initializers run first; otherwise the request stored
     * by start during init would be reset to null.
     */
    private var trackingRequest: TrackingRequest? = null
    private var isUsedRecommendation: Boolean = false

    init {
        trackingParameter.validate()
        // No Handlers are passed to TaskContext, so start runs inline here and the request is
        // already sent when the constructor returns.
        notifyStart(Unit)
    }

    override fun start(parameter: Unit) {
        val info = requestManager.makeRequestInfo(trackingParameter.values)
        val request = TrackingRequest(apiBasicInfo, userInfo, trackingParameter, info)

        this.trackingRequest = request

        requestManager.addRequest(request, info)

        apiClient.execute(request, this)
    }

    /**
     * Always reports success, so notifyCancel always marks the tracker cancelled; the request
     * manager hears of a rejection only when the API client actually cancels the request.
     */
    override fun cancel(): Boolean {
        trackingRequest?.let {
            if (apiClient.cancel(it)) {
                requestManager.notifyRequestRejected(it)
            }
        }

        return true
    }

    // A tracker can be followed by at most one recommender.
    override fun addNextTask(task: TaskContext<ITrackingResult, *>) {
        // isUsedRecommendation is checked and set under the lock, so two concurrent recommenders
        // cannot both pass; the second is failed instead of being queued.
        if (task is IRecommender) {
            lock.withLock {
                if (isUsedRecommendation) {
                    task.notifyFailure(RtoasterIllegalStateException(
                            "Can't use the tracker to request recommendation more than once."))
                } else {
                    isUsedRecommendation = true

                    super.addNextTask(task)
                }
            }
        } else {
            super.addNextTask(task)
        }
    }

    /**
     * These overrides only narrow the return type to Tracker, so chained calls keep the concrete
     * type.
     */
    override fun onStart(callback: () -> Unit): Tracker {
        super.onStart(callback)

        return this
    }

    override fun onSuccess(callback: (ITrackingResult) -> Unit): Tracker {
        super.onSuccess(callback)

        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): Tracker {
        super.onFailure(callback)

        return this
    }

    override fun onCancel(callback: () -> Unit): Tracker {
        super.onCancel(callback)

        return this
    }

    /**
     * The request manager hears the outcome before the context completes, so its state is updated
     * before any success callback or successor runs.
     */
    override fun onSuccess(request: IApiClient.Request, result: Any) {
        trackingRequest?.let {
            requestManager.notifyRequestAccepted(it)
        }

        notifySuccess(result as ITrackingResult)
    }

    override fun onFailure(request: IApiClient.Request, exception: Exception) {
        trackingRequest?.let {
            requestManager.notifyRequestRejected(it)
        }

        notifyFailure(exception)
    }

    override fun onCancel(request: IApiClient.Request) {
        trackingRequest?.let {
            requestManager.notifyRequestRejected(it)
        }

        notifyCancel()
    }
}
