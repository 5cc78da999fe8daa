/*
 * Discovers the SDK modules at runtime by reflection and keeps one instance per component
 * interface. loadComponents must run once before getComponent or getAllComponents. Both getters
 * read the shared loadedComponents map and throw RtoasterIllegalStateException while it is null.
 */
package jp.co.elviro.rtoaster.core.component

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException
import jp.co.elviro.rtoaster.core.util.toImmutableList

/**
 * @suppress
 */
class ComponentLoader : IComponentLoader {

    /**
     * 利用するコンポーネントの型ごとにコンポーネントのクラス名を定義したマップ
     * 追加したいコンポーネントがある場合はここに追加する
     */
    private val componentInfo: Map<String, Class<out ComponentBase>> = mapOf(
        "jp.co.elviro.rtoaster.core.RtoasterCore" to IRtoasterCore::class.java,
        "jp.co.elviro.rtoaster.notification.RtoasterNotificationComponent" to IRtoasterNotification::class.java,
        "jp.co.elviro.rtoaster.builtin_notification.RtoasterBuiltinNotificationComponent" to IRtoasterBuiltinNotification::class.java,
        "jp.co.elviro.rtoaster.view.RtoasterViewComponent" to IRtoasterView::class.java,
        "jp.co.elviro.rtoaster.deeplink.RtoasterDeepLinkComponent" to IRtoasterDeepLink::class.java
    )

    /**
     * Null means not loaded yet. Otherwise the map is keyed by interface class and holds only the
     * components that could be created.
     */
    private var loadedComponents: Map<Class<out ComponentBase>, ComponentBase>? = null

    /**
     * 実装するアプリ側でパッケージ内のコンポーネントをロードする
     */
    override fun loadComponents() {
        // A second call is rejected because this field stays non-null once set, and that includes
        // after unloadComponents.
        if (loadedComponents != null) throw RtoasterIllegalStateException("Has already been loaded plugins.")
        loadedComponents = componentInfo
            .asSequence()
            .map { e ->
                try {
                    // The class needs a public no-argument constructor, and cast throws
                    // ClassCastException when it does not implement the mapped interface. For
                    // example, if the view module is absent, Class.forName throws
                    // ClassNotFoundException, the entry becomes null and the map ends up with four
                    // entries.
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

    /**
     * コンポーネントのアンロードを行う
     */
    override fun unloadComponents() {
        // The map is set to empty rather than null, so getComponent then throws for every type and
        // getAllComponents returns an empty list.
        loadedComponents = mapOf()
    }

    /**
     * コンポーネントを取得する
     * @return コンポーネント
     */
    override fun <T : ComponentBase> getComponent(clazz: Class<T>): T =
        loadedComponents?.get(clazz)?.let { clazz.cast(it) }
            ?: throw RtoasterIllegalStateException("Hasn't been loaded components yet.")

    /**
     * すべてのコンポーネントを取得する
     * @return コンポーネントのリスト(変更不可)
     */
    override fun getAllComponents(): List<ComponentBase> =
        loadedComponents?.entries?.map { it.value }?.toImmutableList()
            ?: throw RtoasterIllegalStateException("Hasn't been loaded components yet.")

}
