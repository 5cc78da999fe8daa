/*
 * Acts as the SDK's single entry point, holding one core component and the DI container it came
 * from. setup runs under the object's lock: it tears down any earlier core, builds or takes a
 * container, picks the IRtoasterCore out of the registered components, sets it up and only then
 * stores it. teardown reverses this under the same lock. Apart from isSetup and setLogLevel, every
 * member forwards to the stored core and throws RtoasterNotInitialized while it is null, so setup
 * must come first.
 */
package jp.co.elviro.rtoaster.core

import jp.co.elviro.rtoaster.core.component.IRtoasterBuiltinNotification
import jp.co.elviro.rtoaster.core.component.IRtoasterCore
import jp.co.elviro.rtoaster.core.data.IRtoasterComponents
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.model.CoreDiContainer
import jp.co.elviro.rtoaster.core.model.DryRunCoreDiContainer
import jp.co.elviro.rtoaster.core.model.IDiContainer
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.model.ITracker
import jp.co.elviro.rtoaster.core.model.PreferencesConverter
import jp.co.elviro.rtoaster.core.model.RtoasterPreferences
import jp.co.elviro.rtoaster.core.model.tryResolve
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized

/**
 * イベント収集、ユーザー操作、推薦取得を提供するSDKの中核オブジェクトです。
 *
 * Rtoaster SDK を使うには、まず [RtoasterSetupParameter] を渡して [setup] を呼び出して
 * セットアップを行う必要があります。
 */
object Rtoaster {
    /**
     * Rtoaster の中核コンポーネントです。
     */
    private var core: IRtoasterCore? = null

    /**
     * このSDKで利用されている [IDiContainer] オブジェクトです。
     */
    internal var diContainer: IDiContainer? = null

    /**
     * セットアップが完了しているか否かを返します。
     */
    @JvmStatic
    val isSetup: Boolean
        get() = core?.isSetup() ?: false

    /**
     * ログ出力のレベルを指定します。
     *
     * @param logLevel ログ出力のレベルを指定します。
     */
    @JvmStatic
    fun setLogLevel(logLevel: Logger.Level) {
        // Only changes the level on Logger, so it works before setup too.
        Logger.setLevel(logLevel)
    }

    /**
     * Rtoaster SDKの初期化を行います。
     * @param parameter セットアップに必要な設定値をまとめたインスタンスです。
     */
    @JvmStatic
    fun setup(parameter: RtoasterSetupParameter) {
        // setup and teardown lock the same object, so they run one at a time. The nested teardown
        // call takes the lock again, which works because JVM monitors are reentrant.
        synchronized(this) {
            // Calling setup a second time first releases the previous core and container, so only
            // one set is ever live.
            core?.let {
                teardown()
            }
            // Dry-run mode skips the preference conversion, the logger lookup and the built-in
            // notification setup that the normal branch does.
            diContainer = if (parameter.isDryRunEnabled) {
                // A container passed in the parameter is used as it is. Only the default
                // DryRunCoreDiContainer gets build() called on it here.
                val container = parameter.diContainer ?: DryRunCoreDiContainer(parameter).apply { build() }

                // Takes the first registered component that implements IRtoasterCore and throws if
                // there is none. The cast cannot fail because the filter already checked the type.
                val coreType =
                    (
                        container
                            .resolve(IRtoasterComponents::class.java, "")
                            .components
                            .firstOrNull { it is IRtoasterCore }
                            ?: throw RtoasterIllegalStateException(
                                "Couldn't find the core component for the DI container.",
                            )
                    ) as IRtoasterCore

                // The core is set up before it is stored. If setup throws, core stays null and
                // later calls report RtoasterNotInitialized.
                coreType.setup(parameter)
                core = coreType
                container
            } else {
                // Converts the stored preferences before the container is built, so components
                // resolved from it see the converted data.
                PreferencesConverter(parameter.application, RtoasterPreferences(parameter.application)).convert()

                val container = parameter.diContainer ?: CoreDiContainer(parameter).apply { build() }

                // ロガーの設定
                container.tryResolve(Logger::class.java, "").onSuccess {
                    // Replaces the default logger only when the container can resolve a Logger.
                    // Otherwise the current logger stays in place.
                    Logger.setDefaultLogger(it)
                }

                val coreType =
                    (
                        container
                            .resolve(IRtoasterComponents::class.java, "")
                            .components
                            .firstOrNull { it is IRtoasterCore }
                            ?: throw RtoasterIllegalStateException(
                                "Couldn't find the core component for the DI container.",
                            )
                    ) as IRtoasterCore

                coreType.setup(parameter)

                // The built-in notification is optional. as? gives null when no such component is
                // registered, and then setup is skipped.
                val builtinNotification =
                    container
                        .resolve(IRtoasterComponents::class.java, "")
                        .components
                        .firstOrNull { it is IRtoasterBuiltinNotification } as? IRtoasterBuiltinNotification

                // Runs after the core's setup, so the notification component starts only once the
                // core is ready.
                builtinNotification?.setup()

                core = coreType
                container
            }
        }
    }

    /**
     * 終了処理を行います。利用済みのリソースを解放します。
     */
    @JvmStatic
    fun teardown() {
        synchronized(this) {
            // Tears down the core before disposing the container that supplied its dependencies.
            core?.teardown()
            core = null

            diContainer?.dispose()
            diContainer = null
        }
    }

    /**
     * プロキシサーバーのベースURLを設定します。
     */
    @Throws(RtoasterNotInitialized::class, RtoasterIllegalParameterException::class)
    internal fun setProxyBaseUrl(url: String) {
        // The call returns Unit, which is not null, so the exception is thrown only when core is
        // null.
        core?.setProxyBaseUrl(url) ?: throw RtoasterNotInitialized()
    }

    /**
     * トラッキング機能をユーザーがオプトインします。
     *
     * @return Rtoasterイベントを送信するためのITrackerです。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun optIn(): ITracker = core?.optIn() ?: throw RtoasterNotInitialized()

    /**
     * トラッキング機能をユーザーがオプトアウトします。
     *
     * @return Rtoasterイベントを送信するためのITrackerです。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun optOut(): ITracker = core?.optOut() ?: throw RtoasterNotInitialized()

    /** オプトインしているかを返します。*/
    @JvmStatic
    val isOptedIn: Boolean
        @Throws(RtoasterNotInitialized::class)
        get() {
            return core?.isOptedIn() ?: throw RtoasterNotInitialized()
        }

    /**
     * ユーザーIDです。
     *
     * 設定されているユーザーIDが空白の場合は、デフォルトの匿名IDが返されます。
     */
    @JvmStatic
    val userId: String
        @Throws(RtoasterNotInitialized::class)
        get() {
            val core = core ?: throw RtoasterNotInitialized()
            // A blank stored ID, such as "" or "  ", falls back to getDefaultUserId(). A non-blank
            // ID is returned as it is.
            return core.getUserId().takeIf { it.isNotBlank() } ?: core.getDefaultUserId()
        }

    /**
     * ユーザーIDを指定します。
     *
     * @param userId 設定するユーザーIDです。
     * @param takeover 引き継ぎを行うか否かを指定します。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class, RtoasterIllegalParameterException::class)
    fun setUserId(userId: String, takeover: Boolean = false) {
        // takeover defaults to false, so Java callers also get an overload without it through
        // @JvmStatic.
        core?.setUserId(userId, takeover) ?: throw RtoasterNotInitialized()
    }

    /**
     * ユーザーIDをリセットします。
     */
    @Throws(RtoasterNotInitialized::class)
    internal fun resetUserId() {
        core?.resetUserId() ?: throw RtoasterNotInitialized()
    }

    /**
     * デフォルトの匿名IDです。
     */
    internal val defaultUserId: String
        @Throws(RtoasterNotInitialized::class)
        get() = core?.getDefaultUserId() ?: throw RtoasterNotInitialized()

    /**
     * イベントを記録します。
     *
     * @param parameter イベントの内容を保持するインスタンスです。
     * @return Rtoasterイベントを送信するためのITrackerです。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun track(parameter: TrackingParameter): ITracker = core?.track(parameter) ?: throw RtoasterNotInitialized()

    /**
     * イベントを記録します。
     *
     * @param parameter イベントの内容を保持するインスタンスです。
     * @return Rtoasterイベントを送信するためのITrackerです。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun event(parameter: TrackingParameter): ITracker = core?.event(parameter) ?: throw RtoasterNotInitialized()

    /**
     * 推薦を取得します。
     *
     * @param parameter 推薦に必要なデータをまとめたオブジェクトです。
     * @return 推薦を受信するためのIRecommenderです。
     */
    @JvmStatic
    @Throws(RtoasterNotInitialized::class)
    fun recommend(parameter: RecommendationParameter): IRecommender =
        core?.recommend(parameter) ?: throw RtoasterNotInitialized()

    /**
     * 外部接続の認可状態を表す定数です。
     *
     * @property Denied 認可されていないことを表す定数です。
     * @property Authorized 認可されていることを表す定数です。
     */
    enum class ConnectionAuthorizationStatus {
        Denied,
        Authorized,
    }
}
