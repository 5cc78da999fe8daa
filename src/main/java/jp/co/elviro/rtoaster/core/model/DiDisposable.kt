/*
 * Lets a singleton release itself when DiContainer.dispose runs and no disposer is set.
 */
package jp.co.elviro.rtoaster.core.model

interface DiDisposable {
    fun dispose()
}
