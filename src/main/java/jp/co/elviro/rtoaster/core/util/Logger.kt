/*
 * Routes SDK logs through one replaceable Logger held in the companion. The extension functions
 * pick a Level and pass the tag and message to whichever logger is current when they are called,
 * without filtering anything themselves.
 */
package jp.co.elviro.rtoaster.core.util

/**
 * SDKのログ出力先です。既定では [SystemLogger] に出力します。
 */
interface Logger {
    /**
     * 出力するログの最低レベルです。
     */
    var level: Level

    /**
     * ログを1件出力します。
     */
    fun println(level: Level, tag: String, message: String)

    /**
     * ログのレベルです。数値の大きいものほど重要です。
     */
    enum class Level(val level: Int) {
        // VERBOSE to ASSERT match android.util.Log priorities; NONE, at Int.MAX_VALUE, ranks above
        // every other level.
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6),
        ASSERT(7),
        NONE(Int.MAX_VALUE),
    }

    companion object {
        internal var defaultLogger: Logger = SystemLogger()

        /**
         * 既定のロガーの出力レベルを指定します。
         */
        fun setLevel(level: Level) {
            defaultLogger.level = level
        }

        /**
         * 既定のロガーを置き換えます。
         */
        fun setDefaultLogger(logger: Logger) {
            // The new logger keeps its own level, so call setLevel again if the old level should
            // carry over.
            defaultLogger = logger
        }
    }
}

fun Logger.Companion.d(tag: String, message: String) = defaultLogger.println(Logger.Level.DEBUG, tag, message)

fun Logger.Companion.debug(tag: String, message: String) = d(tag, message)

fun Logger.Companion.info(tag: String, message: String) = defaultLogger.println(Logger.Level.INFO, tag, message)

fun Logger.Companion.w(tag: String, message: String) = defaultLogger.println(Logger.Level.WARN, tag, message)

fun Logger.Companion.warn(tag: String, message: String) = w(tag, message)

/**
 * A throwable's stack trace is appended after a newline, so the whole trace goes out as one ERROR
 * message.
 */
fun Logger.Companion.e(tag: String, message: String, throwable: Throwable? = null) =
    defaultLogger.println(
        Logger.Level.ERROR,
        tag,
        if (throwable == null) message else "$message\n${throwable.stackTraceToString()}",
    )

fun Logger.Companion.error(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)
