package jp.co.lanvavio.ticketpia.data.extension

/**
 * Yields null when false, so it pairs with elze to form an if/else.
 */
fun <T> Boolean.then(action: () -> T): T? {
    return if (this) action() else null
}

/**
 * Also runs when the value is null, not only when the condition was false.
 */
inline fun <T> T?.elze(action: () -> T): T {
    return this ?: action()
}
