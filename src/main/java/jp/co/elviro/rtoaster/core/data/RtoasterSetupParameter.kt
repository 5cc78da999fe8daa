/*
 * Gathers the SDK's setup settings in a mutable Builder and freezes them into read-only
 * properties. Every constructor ends in the private one that takes a Builder. That Builder may
 * start empty, be preloaded from an existing parameter, or be preloaded and then run a Kotlin
 * initializer lambda, so copying with changes means building on a prior instance. Application,
 * tracking ID and password must be non-null or RtoasterIllegalParameterException is thrown. User
 * name falls back to the tracking ID, and site host name falls back to
 * RtoasterUrl.DEFAULT_SITE_HOSTNAME. The internal DI container is carried along unchanged on
 * copies.
 */
package jp.co.elviro.rtoaster.core.data

import android.app.Application

import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.model.IDiContainer
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.d
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

class RtoasterSetupParameter {
    val application: Application
    val trackingId: String
    val userName: String
    val password: String
    val defaultConnectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus
    val siteHostName: String
    val isDryRunEnabled: Boolean
    internal val diContainer: IDiContainer?

    private constructor(builder: Builder) {
        (builder.application
            ?: throw RtoasterIllegalParameterException("Application can't be specified null.")).also { application ->
            this.application = application
        }

        (builder.trackingId
            ?: throw RtoasterIllegalParameterException("Tracking ID can't be specified null.")).also { trackingId ->
            this.trackingId = trackingId
        }

        (builder.userName ?: trackingId).also {
            // Reads the trackingId property set just above, so this step must stay after it; a
            // Builder with trackingId "t1" and no user name gives userName "t1".
            userName = it
        }

        (builder.password
            ?: throw RtoasterIllegalParameterException("Password can't be specified null.")).also { password ->
            this.password = password
        }

        // The Builder field is non-null and starts as Authorized, so no check is needed here.
        builder.defaultConnectionAuthorizationStatus.also { defaultConnectionAuthorizationStatus ->
            this.defaultConnectionAuthorizationStatus = defaultConnectionAuthorizationStatus
        }

        (builder.siteHostName ?: RtoasterUrl.DEFAULT_SITE_HOSTNAME).also {
            // Tests the builder's raw value rather than the resolved one, so the debug hint is
            // logged only when the default host was substituted.
            if (builder.siteHostName == null)
                Logger.d(TAG, "The site host name isn't specified. Recommend you to specify certain site host name.")
            siteHostName = it
        }

        isDryRunEnabled = builder.isDryRunEnabled

        diContainer = builder.diContainer
    }

    /**
     * Copies by preloading a Builder, so the copy passes the same null checks and fallbacks as the
     * original.
     */
    internal constructor(parameter: RtoasterSetupParameter) : this(Builder(parameter))

    constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))
    /**
     * The initializer runs after the preload, so it replaces only the fields it assigns.
     */
    constructor(parameter: RtoasterSetupParameter, initializer: Builder.() -> Unit) : this(
        Builder(parameter, initializer)
    )

    class Builder {
        var application: Application? = null
        var trackingId: String? = null
        var userName: String? = null
        var password: String? = null

        var defaultConnectionAuthorizationStatus =
            Rtoaster.ConnectionAuthorizationStatus.Authorized

        var siteHostName: String? = null
        var isDryRunEnabled = false

        internal var diContainer: IDiContainer? = null

        constructor()
        // Preloads the already resolved values, so a copy keeps them: changing only trackingId
        // later leaves userName at the old tracking ID instead of following the new one.
        internal constructor(parameter: RtoasterSetupParameter) : this() {
            application = parameter.application
            trackingId = parameter.trackingId
            userName = parameter.userName
            password = parameter.password

            defaultConnectionAuthorizationStatus =
                parameter.defaultConnectionAuthorizationStatus

            siteHostName = parameter.siteHostName
            isDryRunEnabled = parameter.isDryRunEnabled
            diContainer = parameter.diContainer
        }

        constructor(initializer: Builder.() -> Unit) : this() {
            initializer()
        }
        constructor(parameter: RtoasterSetupParameter, initializer: Builder.() -> Unit) : this(
            parameter
        ) {
            initializer()
        }

        fun application(application: Application) = apply {
            this.application = application
        }

        fun trackingId(trackingId: String) = apply {
            this.trackingId = trackingId
        }

        fun userName(userName: String) = apply {
            this.userName = userName
        }

        fun password(password: String) = apply {
            this.password = password
        }

        fun defaultConnectionAuthorizationStatus(defaultConnectionAuthorizationStatus: Rtoaster.ConnectionAuthorizationStatus) =
            apply {
                this.defaultConnectionAuthorizationStatus = defaultConnectionAuthorizationStatus
            }

        // Writes siteHostName; passing null makes build fall back to the default host.
        fun hostName(hostName: String?) = apply {
            siteHostName = hostName
        }

        fun isDryRunEnabled(isDryRunEnabled: Boolean) = apply {
            this.isDryRunEnabled = isDryRunEnabled
        }

        internal fun diContainer(diContainer: IDiContainer?) = apply {
            this.diContainer = diContainer
        }

        // Throws when application, trackingId or password is still null.
        @Throws(RtoasterIllegalParameterException::class)
        fun build() = RtoasterSetupParameter(this)
    }

    override fun toString(): String {
        return "application=$application;\n" +
                "trackingId=$trackingId;\n" +
                "userName=$userName;\n" +
                "password=$password;\n" +
                "defaultConnectionAuthorizationStatus=$defaultConnectionAuthorizationStatus;\n" +
                "hostName=$siteHostName"
    }

    companion object {
        const val TAG = "rtoaster.core.RtoasterSetupParameter"
    }
}
