/*
 * Implements IRtoasterCore in memory, with no setup or network work. It keeps only an opt-in flag,
 * a user ID set by the caller and a random default ID. Tracking, events and recommendations return
 * new dry-run objects whose success callbacks get empty results.
 */
package jp.co.elviro.rtoaster.core.model

import java.util.UUID

import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.data.TrackingParameter

/**
* ダミー実装
*/
class DryRunRtoasterCore : IRtoasterCore {
    /**
     * Rtoaster本体であればcoreとする
     */
    override val name: String = "core"

    /**
     * Rtoaster本体バージョン
     */
    override val version: SdkVersion = SdkVersion(5, 0, 0, 0)

    /**
     * 初回はtrue、optIn/optOutで切り替わる
     */
    private var isOptedIn: Boolean = true

    override fun isOptedIn() = isOptedIn

    /**
     * setUserIdでセットされるユーザーID
     */
    private var userId: String = ""

    override fun getUserId() = userId

    /**
     * UUID version 4で生成された文字列
     */
    private val defaultUserId: String = UUID.randomUUID().toString()

    override fun getDefaultUserId() = defaultUserId

    /**
     * 実際に追跡用のUserIdに使われるIdを返す
     */
    override fun getTrackingUserId(): String {
        // Blank means empty or whitespace only: with userId "" or "  " this returns defaultUserId,
        // and with "abc" it returns "abc".
        return userId.takeIf { it.isNotBlank() } ?: defaultUserId
    }

    /**
     * Returns true whether or not setup has been called.
     */
    override fun isSetup(): Boolean {
        return true
    }

    override fun setup(parameter: RtoasterSetupParameter) {
        return
    }

    override fun setProxyBaseUrl(url: String) {
        return
    }

    override fun teardown() {
        return
    }

    /**
     * オプトイン状態にする
     */
    override fun optIn(): ITracker {
        // Only the flag changes. A new tracker is returned whose success callback still fires.
        isOptedIn = true
        return DryRunTracker()
    }

    /**
     * オプトアウト状態にする
     */
    override fun optOut(): ITracker {
        isOptedIn = false
        return DryRunTracker()
    }

    /**
     * userIdをセットする
     */
    override fun setUserId(userId: String, takeover: Boolean) {
        this.userId = userId
        return
    }

    /**
     * userId is left as it was, so getTrackingUserId keeps returning any ID set earlier.
     */
    override fun resetUserId() {
        return
    }

    /**
     * 何もせずDryRunTrackerを返す
     */
    override fun track(parameter: TrackingParameter): ITracker {
        return DryRunTracker()
    }

    /**
     * track()と全く同じ処理
     */
    override fun event(parameter: TrackingParameter): ITracker {
        return this.track(parameter)
    }

    /**
     * 空の結果を返すDryRunRecommenderを返す
     */
    override fun recommend(parameter: RecommendationParameter): IRecommender {
        // Every call returns a new recommender.
        return DryRunRecommender()
    }
}
