/*
 * Central contract for core SDK work. It manages the active, default and tracking user IDs, opt-in
 * state, and proxy and site host settings. It also starts tracking, event and recommendation work,
 * and each of these returns an observer that callers chain start, result and cancel callbacks
 * onto.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.TrackingParameter

interface ICoreTaskManager {
    fun getUserId(): String
    fun getDefaultUserId(): String
    fun getTrackingUserId(): String
    fun setRtoasterNotification(notificationComponent: IRtoasterNotification)
    fun setUserId(userId: String, takeover: Boolean)
    fun resetUserId()
    fun isOptedIn(): Boolean
    fun optIn(): ITracker
    fun optOut(): ITracker
    fun setProxyBaseUrl(url: String)
    fun getSiteHostname(): String?
    fun track(parameter: TrackingParameter): ITracker
    fun event(parameter: TrackingParameter): ITracker
    fun recommend(parameter: RecommendationParameter): IRecommender
}
