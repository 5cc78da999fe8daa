package jp.co.elviro.rtoaster.core.model

internal interface ICancelNotificator {
    /**
     * Triggers cancel handling. Each implementation defines what the Boolean result means.
     */
    fun notifyCancel(): Boolean
}
