/*
 * Gives a then/elze pair that works like a ternary expression: then yields the value or null, and
 * elze supplies a fallback for null. For example, false.then { 1 }.elze { 0 } gives 0. A true
 * condition whose value is itself null also falls through to the fallback.
 */
package jp.co.lanvavio.ticketpia.data.extension

fun <T> Boolean.then(action: () -> T): T? {
    return if (this) action() else null
}

inline fun <T> T?.elze(action: () -> T): T {
    return this ?: action()
}

/**
 * 条件が真なら値を返し、偽ならnullを返す（elzeと組み合わせて使う）
 */
fun <T> then(condition: Boolean, value: T): T? {
    return if (condition) value else null
}

/**
 * nullの場合に代わりの値を返す
 */
infix fun <T> T?.elze(value: T): T {
    return this ?: value
}
