/*
 * Registers a factory for the recommend popup manager in a container built with a fixed key and
 * the given resolver; the factory builds the manager from the Application and two Handlers fetched
 * through the factory's argument.
 */
package jp.co.elviro.rtoaster.view.model

import android.app.Application
import android.os.Handler
import jp.co.elviro.rtoaster.core.model.DiContainer
import jp.co.elviro.rtoaster.core.model.IDiResolver
import jp.co.elviro.rtoaster.core.model.factory
import jp.co.elviro.rtoaster.view.legacy.model.IRtoasterRecommendPopupManager
import jp.co.elviro.rtoaster.view.legacy.model.RtoasterRecommendPopupManager

internal class ViewDiContainer(resolver: IDiResolver) : DiContainer(DI_KEY_VIEW_DI_CONTAINER, resolver) {
    companion object {
        const val DI_KEY_VIEW_DI_CONTAINER = "rtoaster.view.ViewDiContainer"
    }
    init {
        register(IRtoasterRecommendPopupManager::class.java)
            .factory {
                // Both Handlers share one type and differ only by name, so swapping the two name
                // strings would swap the constructor's handler arguments.
                RtoasterRecommendPopupManager(
                    it.resolve(Application::class.java),
                    it.resolve(Handler::class.java, "core.MainThread"),
                    it.resolve(Handler::class.java, "core.ConnectionThread")
                )
            }
            .singleton()
    }
}
