/*
 * The producer side of cancellation, where notifyCancel reports a Boolean outcome.
 */
package jp.co.elviro.rtoaster.core.model

interface ICancelNotificator {
    fun notifyCancel(): Boolean
}
