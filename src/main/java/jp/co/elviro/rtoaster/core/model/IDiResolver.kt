/*
 * The lookup side of injection: it resolves by class and optional name, and canResolve checks
 * availability.
 */
package jp.co.elviro.rtoaster.core.model

interface IDiResolver {
    fun <T> resolve(clazz: Class<T>, name: String = ""): T
    fun <T> canResolve(clazz: Class<T>, name: String = ""): Boolean
}
