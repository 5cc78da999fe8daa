/*
 * Registers the dry-run core's dependencies as singletons in a fixed order inside the init block.
 * First the components are loaded. Then the loader is registered, then a RtoasterComponents built
 * from the loaded set, then each component. Every factory returns an instance created beforehand,
 * so all lookups share those objects.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.component.ComponentBase
import jp.co.elviro.rtoaster.core.component.DryRunComponentLoader
import jp.co.elviro.rtoaster.core.component.IComponentLoader
import jp.co.elviro.rtoaster.core.data.IRtoasterComponents
import jp.co.elviro.rtoaster.core.data.RtoasterComponents
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter

internal class DryRunCoreDiContainer(parameter: RtoasterSetupParameter) : DiContainer(
    name = "core.CoreDiContainer"
) {
    init {
        val loader = DryRunComponentLoader()
        // Load before registering, because RtoasterComponents below is built from
        // loader.getAllComponents().
        loader.loadComponents()

        register(IComponentLoader::class.java, "")
            .factory(DryRunComponentLoader::class.java) { loader }
            .singleton()
        // Built once and captured by the factory below, so every resolution of IRtoasterComponents
        // returns this same collection.
        val components = RtoasterComponents(loader.getAllComponents())
        register(IRtoasterComponents::class.java, "")
            .factory(RtoasterComponents::class.java) { components }
            .singleton()
        // Each component is keyed by its runtime class rather than ComponentBase, so it can be
        // resolved by its concrete type.
        components.components.forEach { component ->
            register(component.javaClass)
                .factory(ComponentBase::class.java) { component }
                .singleton()
        }
    }
}
