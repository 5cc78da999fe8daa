/*
 * Registers the notification module's two handlers in a container keyed by
 * DI_KEY_NOTIFICATION_DI_CONTAINER. Each handler is bound to its interface under the empty name
 * and built by a factory that pulls its dependencies from the resolver passed to that factory.
 * Both registrations are marked singleton().
 */
package jp.co.elviro.rtoaster.notification.model

import android.app.Application
import android.os.Handler
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.model.DiContainer
import jp.co.elviro.rtoaster.core.model.IApiClient
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.core.model.IRtoasterPreferences
import jp.co.elviro.rtoaster.core.model.IUserInfo

/**
 * rtoaster-notificationモジュール用のDIコンテナ.
 *
 * @see DiContainer
 */
class NotificationDiContainer(resolver: IDiResolver) : DiContainer(DI_KEY_NOTIFICATION_DI_CONTAINER, resolver) {

  init {
    // The factory resolves ApiBasicInfo, IUserInfo and IApiClient by the empty name, so those must
    // already be registered when IPushOpenedHandler is first resolved.
    register(IPushOpenedHandler::class.java, "")
      .factory(PushOpenedHandler::class.java) { diResolver ->
        PushOpenedHandler(
          diResolver.resolve(ApiBasicInfo::class.java, ""),
          diResolver.resolve(IUserInfo::class.java, ""),
          diResolver.resolve(IApiClient::class.java, ""),
        )
      }
      .singleton()

    // PushInfoHandler needs the Handler registered under the name core.ConnectionThread, because
    // it posts its token lookups to that handler.
    register(IPushInfoHandler::class.java, "")
      .factory(PushInfoHandler::class.java) { diResolver ->
        PushInfoHandler(
          diResolver.resolve(Application::class.java, ""),
          diResolver.resolve(IRtoasterPreferences::class.java, ""),
          diResolver.resolve(Handler::class.java, "core.ConnectionThread")
        )
      }
      .singleton()
  }

  companion object {
    /** rtoaster-notificationモジュール用のDIコンテナに登録する識別名 */
    const val DI_KEY_NOTIFICATION_DI_CONTAINER = "rtoaster.notification.NotificationDiContainer"
  }
}
