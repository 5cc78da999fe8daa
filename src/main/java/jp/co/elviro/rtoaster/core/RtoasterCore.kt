/*
 * Serves as the core component: insert pulls its preferences, task manager and component list from
 * the DI resolver, and setup marks it ready. Each public operation checks the isSetup flag, throws
 * RtoasterNotInitialized when the flag is off, and otherwise forwards to the task manager. insert
 * must run before setup, because setup and the forwarded calls read the lateinit fields. teardown
 * clears the flag and tears down every other registered component.
 */
package jp.co.elviro.rtoaster.core

import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.IRtoasterComponents
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.RtoasterUrl
import jp.co.elviro.rtoaster.core.data.SdkVersion
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.model.DiInsertable
import jp.co.elviro.rtoaster.core.model.ICoreTaskManager
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.model.IRtoasterPreferences
import jp.co.elviro.rtoaster.core.model.ITracker
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized

internal class RtoasterCore : IRtoasterCore, DiInsertable {
    companion object {
        /**
         * Preference key under which setup stores the string form of the component list.
         */
        const val COMPONENT_VERSION_CORES = "core.versions"
    }

    override val name = "core"
    override val version = SdkVersion(5, 0, 0, 0L)
    /**
     * Gates every forwarded operation. setup sets it and teardown clears it.
     */
    private var isSetup: Boolean = false

    /**
     * Assigned only in insert. Reading these before insert throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: IRtoasterPreferences
    private lateinit var coreTaskManager: ICoreTaskManager
    private lateinit var components: IRtoasterComponents

    override fun isSetup(): Boolean = isSetup

    override fun isOptedIn(): Boolean {
        // The flag is checked before anything else, so a torn-down core rejects calls even though
        // its lateinit fields are still assigned.
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.isOptedIn()
    }

    override fun getUserId(): String {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.getUserId()
    }

    override fun getDefaultUserId(): String {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.getDefaultUserId()
    }

    override fun getTrackingUserId(): String {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.getTrackingUserId()
    }

    override fun insert(resolver: IDiResolver) {
        preferences = resolver.resolve(IRtoasterPreferences::class.java, "")
        coreTaskManager = resolver.resolve(ICoreTaskManager::class.java, "")
        components = resolver.resolve(IRtoasterComponents::class.java, "")
    }

    override fun setup(parameter: RtoasterSetupParameter) {
        // The flag is set before the host name and the version string are written.
        isSetup = true

        // Writes the site host name into the shared RtoasterUrl, where it applies process-wide and
        // not just to this instance.
        RtoasterUrl.siteHostname = parameter.siteHostName

        // コンポーネントのバージョン情報を保存
        preferences.setString(COMPONENT_VERSION_CORES, components.toString())
    }

    override fun teardown() {
        // The component list includes this core. Skipping this avoids calling its own teardown
        // again and recursing without end.
        isSetup = false
        components
            .components
            .asSequence()
            .filter { it != this }
            .forEach { it.teardown() }
    }

    override fun setProxyBaseUrl(url: String) {
        if (!isSetup()) throw RtoasterNotInitialized()
        coreTaskManager.setProxyBaseUrl(url)
    }

    override fun optIn(): ITracker {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.optIn()
    }

    override fun optOut(): ITracker {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.optOut()
    }

    override fun setUserId(
        userId: String,
        takeover: Boolean,
    ) {
        if (!isSetup()) throw RtoasterNotInitialized()
        coreTaskManager.setUserId(userId, takeover)
    }

    override fun resetUserId() {
        if (!isSetup()) throw RtoasterNotInitialized()
        coreTaskManager.resetUserId()
    }

    override fun track(parameter: TrackingParameter): ITracker {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.track(parameter)
    }

    override fun event(parameter: TrackingParameter): ITracker {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.event(parameter)
    }

    override fun recommend(parameter: RecommendationParameter): IRecommender {
        if (!isSetup()) throw RtoasterNotInitialized()
        return coreTaskManager.recommend(parameter)
    }
}
