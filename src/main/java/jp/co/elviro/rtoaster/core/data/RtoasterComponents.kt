/*
 * Holds a component list passed through toImmutableList and renders it as semicolon-separated
 * name=version pairs.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.component.ComponentBase
import jp.co.elviro.rtoaster.core.util.toImmutableList

internal class RtoasterComponents(components: List<ComponentBase>) : IRtoasterComponents {
    override val components = components.toImmutableList()

    /**
     * Two components named A and B at versions 1 and 2 render as "A=1;B=2".
     */
    override fun toString(): String =
        components.joinToString(";") { component ->
            "${component.name}=${component.version}"
        }
}
