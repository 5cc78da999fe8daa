/*
 * Gives a shared type to objects that carry an ordered list of components.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.component.ComponentBase

/**
 * Rtoasterコンポーネントを持つクラス群に対して実装されるインターフェース
 *
 * @property components Rtoasterコンポーネントのリスト
 */
interface IRtoasterComponents {
    val components: List<ComponentBase>
}
