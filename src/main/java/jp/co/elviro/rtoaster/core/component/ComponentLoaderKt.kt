@file:JvmName("ComponentLoaderKt")

package jp.co.elviro.rtoaster.core.component

/** @suppress */
inline fun <reified T : ComponentBase> IComponentLoader.getComponent(): T = getComponent(T::class.java)
