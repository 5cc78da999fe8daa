/*
 * Fetches a recommendation as a task chained after a tracker: construction validates the
 * parameter, requires a Tracker and registers with it as the tracker's next task. When start
 * receives the tracking result, it builds a RecommendationRequest, registers it with the request
 * manager and hands it to the API client with this object as listener. Each API client callback
 * removes the request from the manager before passing the outcome on through the TaskContext
 * notify methods. The on* registration overrides only return this, so chained calls keep the
 * Recommender type.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.ITrackingResult
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

// Dependency:
class Recommender(
    private val apiBasicInfo: ApiBasicInfo,
    private val userInfo: IUserInfo,
    private val requestManager: IRequestManager,
    private val apiClient: IApiClient,
    val recommendationParameter: RecommendationParameter
) : TaskContext<ITrackingResult, RecommendationResult>(), IApiClient.Listener, IRecommender {

    // Pending request:
    private var recommendationRequest: RecommendationRequest? = null

    // Dependency:
    private val tracker: Tracker

    // Construction:
    init {
        // Validation runs first, so an invalid parameter fails construction before anything is
        // registered with the tracker.
        recommendationParameter.validate()

        // Keep tracker:
        val trackerLocal = recommendationParameter.tracker
        // tracker is a val set only on this branch, so any tracker value that is not a Tracker
        // instance must throw to end construction.
        if (trackerLocal is Tracker) {
            tracker = trackerLocal
        } else {
            throw RtoasterIllegalParameterException("Must specify certain tracker.")
        }

        // Register to tracker:
        tracker.addNextTask(this)
    }

    // TaskContext:
    override fun start(trackingResult: ITrackingResult) {
        // The tracking result is combined with the basic API info and user info into the request.
        val recommendationRequest = RecommendationRequest(
            apiBasicInfo = apiBasicInfo,
            userInfo = userInfo,
            recommendationParameter = recommendationParameter,
            trackingResult = trackingResult
        )

        // Kept so that cancel and the listener callbacks can reach the request; a second start
        // replaces it.
        this.recommendationRequest = recommendationRequest

        // The request is registered before execute so it is already in the manager when a callback
        // arrives; info is null, so acceptance will not forward any push info.
        requestManager.addRequest(
            request = recommendationRequest,
            info = null
        )

        apiClient.execute(
            request = recommendationRequest,
            listener = this
        )
    }

    /**
     * Before start there is nothing to cancel; the manager is notified only when the API client
     * reports that the cancel took effect, and true is returned either way.
     */
    override fun cancel(): Boolean {
        recommendationRequest?.let {
            if (apiClient.cancel(it)) {
                requestManager.notifyRequestRejected(it)
            }
        }

        return true
    }

    // TaskContext:
    override fun onStart(callback: () -> Unit): Recommender {
        // Each of these overrides delegates to TaskContext and returns this for chaining.
        super.onStart(callback)
        return this
    }

    override fun onSuccess(callback: (RecommendationResult) -> Unit): Recommender {
        super.onSuccess(callback)
        return this
    }

    override fun onFailure(callback: (Exception) -> Unit): Recommender {
        super.onFailure(callback)
        return this
    }

    override fun onCancel(callback: () -> Unit): Recommender {
        super.onCancel(callback)
        return this
    }

    // IApiClient.Listener:
    override fun onSuccess(request: IApiClient.Request, result: Any) {
        // The request leaves the manager before the result is passed to the success callbacks.
        recommendationRequest?.let {
            requestManager.notifyRequestAccepted(it)
        }

        notifySuccess(result as RecommendationResult)
    }

    override fun onFailure(request: IApiClient.Request, exception: Exception) {
        recommendationRequest?.let {
            requestManager.notifyRequestRejected(it)
        }

        notifyFailure(exception)
    }

    /**
     * A cancel reported by the API client is handled as a rejection in the manager.
     */
    override fun onCancel(request: IApiClient.Request) {
        recommendationRequest?.let {
            requestManager.notifyRequestRejected(it)
        }

        notifyCancel()
    }
}
