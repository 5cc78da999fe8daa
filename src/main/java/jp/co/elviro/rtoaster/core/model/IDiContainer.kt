/*
 * Dependency injection container. register returns an IEntry builder that is configured fluently
 * with a factory, lazy, nullable and singleton flags, late insertion and a disposer. The container
 * then resolves instances through IDiResolver once isBuild is true.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.util.RtoasterDiException

interface IDiContainer : IDiResolver, DiDisposable {
    val isBuild: Boolean

    interface IEntry<T> {
        val clazz: Class<out T>
        val isLazy: Boolean
        val isNullable: Boolean
        val isSingleton: Boolean
        fun <R : T> factory(clazz: Class<R>, factory: (IDiResolver) -> R?): IEntry<R>
        @Throws(RtoasterDiException::class)
        fun lateInsert(inserter: (T, IDiResolver) -> Unit): IEntry<T>
        fun lazy(): IEntry<T>
        fun nullable(): IEntry<T>
        fun singleton(): IEntry<T>
        fun dispose(disposer: (T) -> Unit): IEntry<T>
    }

    /**
     * Entries are keyed by class plus name, and the default name is an empty string.
     */
    fun <T> register(clazz: Class<T>, name: String = ""): IEntry<T>
}
