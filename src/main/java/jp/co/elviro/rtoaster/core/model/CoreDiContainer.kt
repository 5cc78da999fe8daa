/*
 * Builds the core dependency container from the setup parameters by registering, under a type and
 * an optional key string, a factory for each shared service. Several objects are created eagerly
 * in the init block and captured by their factories: the Application, the main-thread Handler, the
 * account, the component loader and the component list. The rest are built inside factories that
 * pull their dependencies back through resolve. The main-thread and connection-thread Handlers
 * share the Handler type and are told apart only by the DI_KEY constants.
 */
package jp.co.elviro.rtoaster.core.model

import android.app.Application
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.WindowManager
import androidx.core.content.ContextCompat
import jp.co.elviro.rtoaster.core.component.ComponentBase
import jp.co.elviro.rtoaster.core.component.ComponentLoader
import jp.co.elviro.rtoaster.core.component.IComponentLoader
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.AppInfo
import jp.co.elviro.rtoaster.core.data.DeviceInfo
import jp.co.elviro.rtoaster.core.data.IRtoasterComponents
import jp.co.elviro.rtoaster.core.data.RtoasterAccount
import jp.co.elviro.rtoaster.core.data.RtoasterComponents
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter

class CoreDiContainer(parameter: RtoasterSetupParameter): DiContainer(DI_KEY_CORE_DI_CONTAINER) {
    companion object {
        const val DI_KEY_CORE_DI_CONTAINER = "core.CoreDiContainer"

        const val DI_KEY_MAIN_THREAD = "core.MainThread"
        const val DI_KEY_CONNECTION_THREAD = "core.ConnectionThread"
    }

    init {
        val application = parameter.application
        register(Application::class.java).factory { application }.singleton()

        // Created once here, so every resolve of the main-thread key yields this same Handler
        // bound to the main Looper.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        register(Handler::class.java, DI_KEY_MAIN_THREAD).factory {
            mainThreadHandler
        }.singleton()

        // Needs ApiBasicInfo, IUserInfo, IRequestManager and IApiClient, which are registered
        // further down in this block.
        register(ICoreTaskManager::class.java).factory(CoreTaskManager::class.java) {
            CoreTaskManager(
                    apiBasicInfo = it.resolve<ApiBasicInfo>(),
                    userInfo = it.resolve<IUserInfo>(),
                    requestManager = it.resolve<IRequestManager>(),
                    apiClient = it.resolve<IApiClient>()
            )
        }.singleton()

        // Tracking id, user name and password are copied from the setup parameter into one account
        // object that is shared by every resolver.
        val account = RtoasterAccount(parameter.trackingId, parameter.userName, parameter.password)
        register(RtoasterAccount::class.java).factory {
            account
        }.singleton()

        register(DeviceInfo::class.java).factory {
            val windowManager =
                    ContextCompat.getSystemService(it.resolve<Application>(), WindowManager::class.java)

            // API 30 (R) and later read the current window bounds. Older releases fall back to the
            // deprecated Display.getRealSize.
            val size = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager?.currentWindowMetrics?.bounds?.let { bounds ->
                    Size(bounds.width(), bounds.height())
                }
            } else {
                @Suppress("DEPRECATION")
                windowManager?.defaultDisplay?.let { display ->
                    val p = Point()
                    display.getRealSize(p)
                    Size(p.x, p.y)
                }
            }?: Size(0x0, 0x0)

            DeviceInfo(
                osName = "Android",
                osVersionName = Build.VERSION.RELEASE,
                osVersionCode = Build.VERSION.SDK_INT,
                modelName = Build.MODEL,
                deviceName = Build.DEVICE,
                displaySize = size
            )
        }.singleton()

        register(AppInfo::class.java).factory {
            val context = it.resolve<Application>()
            // Looks up this app's own package with flags 0. A null versionName is stored as an
            // empty string.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            AppInfo(
                    packageName = context.packageName,
                    versionName = packageInfo.versionName?: ""
            )
        }.singleton()

        register(IRtoasterPreferences::class.java).factory(RtoasterPreferences::class.java) {
            RtoasterPreferences(it.resolve<Application>())
        }

        register(IUserInfo::class.java).factory(UserInfo::class.java) {
            UserInfo(
                    preferences = it.resolve<IRtoasterPreferences>(),
                    defaultConnectionAuthorizationStatus = parameter.defaultConnectionAuthorizationStatus
            )
        }.singleton()

        // The proxy base URL comes from the ApiBasicInfo constant and the path is fixed to v5.
        // Account, device, app and component data are resolved from the registrations in this
        // block.
        register(ApiBasicInfo::class.java).factory {
            ApiBasicInfo(
                proxyBaseUrl = Uri.parse(ApiBasicInfo.DEFAULT_PROXY_BASE_URL),
                proxyBasePath = "v5",
                account = it.resolve<RtoasterAccount>(),
                deviceInfo = it.resolve<DeviceInfo>(),
                appInfo = it.resolve<AppInfo>(),
                components = it.resolve<IRtoasterComponents>()
            )
        }.singleton()

        // The thread is started as soon as it is created, so its looper exists when the connection
        // Handler below asks for it. Disposal calls quit() to stop the loop.
        register(HandlerThread::class.java, DI_KEY_CONNECTION_THREAD).factory {
            HandlerThread("Rtoaster Connection").apply { start() }
        }.dispose {
            it.quit()
        }.singleton()

        // Resolves the connection HandlerThread by the same key, so requests posted to this
        // Handler run off the main thread.
        register(Handler::class.java, DI_KEY_CONNECTION_THREAD).factory {
            val thread = it.resolve<HandlerThread>(DI_KEY_CONNECTION_THREAD)
            Handler(thread.looper)
        }.singleton()

        register(IHttpClient::class.java).factory(HttpClient::class.java) {
            HttpClient::class.java.newInstance()
        }.singleton()
        register(IHttpClient::class.java).factory(HttpClient::class.java) {
            HttpClient()
        }.singleton()
        // Network work is posted to the connection thread and callbacks are delivered through the
        // main-thread Handler.
        register(IApiClient::class.java).factory(ApiClient::class.java) {
            ApiClient(
                    httpClient = it.resolve<IHttpClient>(),
                    connectionThread = it.resolve<Handler>(DI_KEY_CONNECTION_THREAD),
                    callbackThread = it.resolve<Handler>(DI_KEY_MAIN_THREAD)
            )
        }.singleton()

        register(IRequestManager::class.java).factory(RequestManager::class.java) {
            RequestManager(it.resolve<IUserInfo>())
        }.singleton()

        // Components are loaded eagerly during construction, before anything is resolved, so their
        // list is fixed for the container's lifetime.
        val loader = ComponentLoader().apply {
            loadComponents()
        }
        register(IComponentLoader::class.java).factory(ComponentLoader::class.java) {
            loader
        }.singleton()


        // The snapshot taken here is what ApiBasicInfo receives and what the loop below registers.
        val rtoasterComponents = RtoasterComponents(loader.getAllComponents())
        register(IRtoasterComponents::class.java).factory(RtoasterComponents::class.java) {
            rtoasterComponents
        }.singleton()

        // Registers each loaded component under its concrete runtime class so it can be resolved
        // by that class. The cast is unchecked because the class is only known at runtime.
        rtoasterComponents.components.forEach {
            @Suppress("UNCHECKED_CAST")
            val clazz = it::class.java as Class<ComponentBase>
            register(clazz).factory(ComponentBase::class.java) {_->
                it
            }.singleton()
        }
    }

}
