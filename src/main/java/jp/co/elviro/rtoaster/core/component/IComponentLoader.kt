package jp.co.elviro.rtoaster.core.component

/**
 * @suppress
 */
interface IComponentLoader {

    /**
     * コンポーネントのロードを行う
     * 各コンポーネントモジュールでクラス名を定義する
     */
    fun loadComponents()

    /**
     * コンポーネントのアンロードを行う
     */
    fun unloadComponents()

    /**
     * 指定した型のコンポーネントを取得する
     * @return コンポーネント
     */
    fun <T : ComponentBase> getComponent(clazz: Class<T>): T

    /**
     * すべてのコンポーネントを取得する
     * @return コンポーネントのリスト
     */
    fun getAllComponents(): List<ComponentBase>

}
