/*
 * Writes log messages to Android's Log at the priority matching each Logger.Level, dropping any
 * message whose numeric level is below the configured threshold, which starts at ERROR.
 */
package jp.co.elviro.rtoaster.core.util

import android.util.Log

internal class SystemLogger : Logger {
    override var level: Logger.Level = Logger.Level.ERROR

    override fun println(level: Logger.Level, tag: String, message: String) {
        if (level.level < this.level.level) return
        val priority = when (level) {
            Logger.Level.VERBOSE -> Log.VERBOSE
            Logger.Level.DEBUG -> Log.DEBUG
            Logger.Level.INFO -> Log.INFO
            Logger.Level.WARN -> Log.WARN
            Logger.Level.ERROR -> Log.ERROR
            Logger.Level.ASSERT -> Log.ASSERT
            // NONE has no Log priority, so such messages are dropped here.
            Logger.Level.NONE -> return
        }
        Log.println(priority, tag, message)
    }
}
