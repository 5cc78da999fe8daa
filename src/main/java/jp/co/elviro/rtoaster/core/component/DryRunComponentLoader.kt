/*
 * Loads the dry-run variants of the core, notification and view components by reflective
 * no-argument construction, the same way as ComponentLoader. They are kept in one map keyed by
 * interface. loadComponents must run first, and the getters throw RtoasterIllegalStateException
 * until then.
 */
package jp.co.elviro.rtoaster.core.component

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.toImmutableList

/**
 * @suppress
 */
class DryRunComponentLoader : IComponentLoader {

    /**
     * Maps each dry-run implementation class name to the interface it is stored under. Builtin
     * notification and deep link have no entry here, so getComponent for them always throws.
     */
    private val componentInfo: Map<String, Class<out ComponentBase>> = mapOf(
        "jp.co.elviro.rtoaster.core.model.DryRunRtoasterCore" to IRtoasterCore::class.java,
        "jp.co.elviro.rtoaster.notification.model.DryRunRtoasterNotificationComponent" to IRtoasterNotification::class.java,
        "jp.co.elviro.rtoaster.view.model.DryRunRtoasterViewComponent" to IRtoasterView::class.java
    )

    private var loadedComponents: Map<Class<out ComponentBase>, ComponentBase>? = null

    override fun loadComponents() {
        if (loadedComponents != null) throw RtoasterIllegalStateException("Has already been loaded plugins.")
        loadedComponents = componentInfo
            .asSequence()
            .map { e ->
                try {
                    // Missing, non-instantiable or mismatched classes yield null and are dropped.
                    // Any other exception propagates and leaves loadedComponents null.
                    e.value to e.value.cast(Class.forName(e.key).newInstance())!!
                } catch (e: Exception) {
                    // 存在しない・生成できないコンポーネントは読み込まない
                    when (e) {
                        is ClassCastException,
                        is InstantiationException,
                        is IllegalAccessException,
                        is ClassNotFoundException -> null
                        else -> throw e
                    }
                }
            }
            .filterNotNull()
            .toMap()
    }

    override fun unloadComponents() {
        loadedComponents = mapOf()
    }

    /**
     * Throws the same not-loaded message when the requested type was skipped during loading.
     */
    override fun <T : ComponentBase> getComponent(clazz: Class<T>): T =
        loadedComponents?.get(clazz)?.let { clazz.cast(it) }
            ?: throw RtoasterIllegalStateException("Hasn't been loaded components yet.")

    override fun getAllComponents(): List<ComponentBase> = loadedComponents?.entries?.map { it.value }?.toImmutableList()
        ?: throw RtoasterIllegalStateException("Hasn't been loaded components yet.")
}
