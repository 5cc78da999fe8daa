/*
 * Finds the first component implementing IRtoasterCore; first throws NoSuchElementException when
 * none is in the list.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.component.IRtoasterCore

internal val IRtoasterComponents.core: IRtoasterCore
    get() = components.first { it is IRtoasterCore } as IRtoasterCore
