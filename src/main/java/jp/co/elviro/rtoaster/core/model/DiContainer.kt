/*
 * Keeps a registry of dependency entries, keyed by class and optional name, that callers configure
 * through chained entry calls and then resolve through this container or its parent resolver.
 * build() first registers the container itself, then creates every singleton that is not lazy and
 * not yet created; resolve is refused before build except from factories that build runs. Each
 * resolution runs the factory, then either the entry's inserter or DiInsertable.insert for
 * second-phase wiring. Singletons are cached and drop their factory and inserter after the first
 * run. dispose() releases cached singletons and empties the registry.
 */
package jp.co.elviro.rtoaster.core.model

import android.util.Log
import jp.co.elviro.rtoaster.core.util.RtoasterDiException
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalStateException

/**
 * 基本的には、単一スレッドで使う。
 *
 * マルチスレッドは非対応で排他制御はいれない。
 */
open class DiContainer(val name: String = "",
                  private val superResolver: IDiResolver? = null)
    : IDiContainer {
    final override var isBuild = false
        private set

    /**
     * True only while build() runs, so that factories called during build can resolve other
     * entries.
     */
    private var isBuilding = false

    /**
     * Registering the same class and name again replaces the earlier entry.
     */
    private val entries = mutableMapOf<Key, Entry<*>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> register(clazz: Class<T>, name: String): IDiContainer.IEntry<T> {
        if (isBuild) {
            throw RtoasterIllegalStateException("This DI container has been already build.")
        }

        val key = Key(clazz, name)

        val entry = Entry<T>()
        entries[key] = entry
        return entry
    }

    /**
     * Works before build; it only checks that a key exists, not that the entry has a factory.
     */
    override fun <T> canResolve(clazz: Class<T>, name: String): Boolean {
        val key = Key(clazz, name)
        if (entries.containsKey(key)) {
            return true
        }

        superResolver?.let {
            return it.canResolve(clazz, name)
        }

        return false
    }

    override fun <T> resolve(clazz: Class<T>, name: String): T {
        if (!isBuild && !isBuilding) {
            // 初期化途中の解決は許可する
            throw RtoasterDiException("This DI container isn't build yet.")
        }

        val key = Key(clazz, name)
        // A local entry shadows a parent entry with the same key, and the parent is asked only on
        // a miss.
        if (!entries.containsKey(key)) {
            superResolver?.let {
                return it.resolve(clazz, name)
            }

            throw RtoasterDiException(
                "Can't find a dependency which was specified by arguments " +
                "($clazz, ${name.takeIf { it.isNotEmpty() }})."
            )
        }

        @Suppress("UNCHECKED_CAST")
        return entries[key]!!.let {
            this.resolve(it as Entry<T>, clazz, name) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> resolve(entry: Entry<T>, clazz: Class<*>, name: String): T? {
        if (entry.isSingleton) {
            if (entry.singletonInstance != null) {
                // singletonの場合で、既に解決済みならそのまま返す
                return entry.singletonInstance
            }

            // 1回目の解決
            entry.singletonInstance = entry.instanceFactory?.let {
                // Factory failures are wrapped with the class and name; the non-singleton path
                // does not wrap them.
                try {
                    it.invoke(this)
                } catch (e: Exception) {
                    throw RtoasterDiException(
                        "Failed to create a instance ($clazz, ${name.takeIf { it.isNotEmpty() }})."
                    , e)
                }
            }
            // After the first call the factory is gone, so a nullable singleton that produced null
            // keeps returning null without calling the factory again.
            entry.instanceFactory = null

            if (entry.singletonInstance != null) {
                // The instance is cached before insertion, so an inserter that resolves this same
                // key gets the cached object instead of recursing.
                if (entry.instanceInserter != null) {
                    entry.instanceInserter?.invoke(entry.singletonInstance!!, this)

                } else if (entry.singletonInstance is DiInsertable) {
                    (entry.singletonInstance as DiInsertable).let {
                        it.insert(this)
                    }
                }
            } else if (!entry.isNullable) {
                throw RtoasterDiException(
                    "Don't be allowed that the factory returns null by the registered DI entry " +
                    "($clazz, ${name.takeIf { it.isNotEmpty() }})."
                )
            }
            // Cleared so insertion happens at most once per singleton.
            entry.instanceInserter = null
            Log.d("dependency injection", "resolve class=${clazz.simpleName} name=${name.takeIf { it.isNotEmpty() }}")
            return entry.singletonInstance
        }

        // singleton==falseの場合は、毎回インスタンスの生成を行う
        val instance = entry.instanceFactory?.let { it.invoke(this) }
        if (instance != null) {
            if (entry.instanceInserter != null) {
                entry.instanceInserter?.invoke(instance, this)

            } else if (instance is DiInsertable) {
                instance.insert(this)
            }
        } else if (!entry.isNullable) {
            throw RtoasterDiException(
                "Don't be allowed that the factory returns null by the registered DI entry " +
                "($clazz, $name)."
            )
        }

        return instance
    }

    /**
     * The container registers itself as a singleton under its runtime class and its name, so
     * factories can resolve it; a second build() throws here because register rejects a built
     * container.
     */
    fun build() {
        this.register(javaClass, name).factory { this }.singleton()

        try {
            isBuilding = true

            // Filtering produces a separate map, and lazy singletons are left for their first
            // resolve.
            val targetEntries = entries.filter {
                it.value.isSingleton && it.value.singletonInstance == null && !it.value.isLazy
            }

            targetEntries.forEach {
                resolve(it.value, it.key.clazz, it.key.name)
            }

            // Reached only if every eager singleton succeeded; otherwise isBuild stays false and
            // the cause is wrapped.
            isBuild = true

        } catch (e: Exception) {
            throw RtoasterDiException(e)

        } finally {
            isBuilding = false
        }
    }

    override fun dispose() {
        entries.forEach {
            @Suppress("UNCHECKED_CAST")
            val entry = it.value as Entry<Any?>

            entry.singletonInstance?.let {
                if (it == this) {
                    // DiContainerは破棄させない
                    return@forEach
                }

                // A disposer takes precedence over DiDisposable; non-singleton instances are never
                // tracked, so they are not disposed.
                if (entry.instanceDisposer != null) {
                    entry.instanceDisposer?.let {
                        it(entry.singletonInstance!!)
                    }
                    return@forEach
                }

                if (it is DiDisposable) {
                    it.dispose()
                }
            }
        }
        // isBuild stays true after this, so the emptied container still rejects register.
        entries.clear()
    }

    /**
     * ContainerのKey
     *
     * nameが空文字の場合はnameが無い登録を表す。
     */
    data class Key(val clazz: Class<*>, val name: String)

    class Entry<T> : IDiContainer.IEntry<T> {
        /**
         * Set only by factory(); reading it on an entry that never got a factory throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var clazz: Class<out T>
            private set
        var instanceFactory: ((IDiResolver) -> T?)? = null
        override var isNullable = false
        override var isSingleton = false
        var singletonInstance: T? = null
        var instanceInserter: ((T, IDiResolver) -> Unit)? = null
        override var isLazy = false
        var instanceDisposer: ((T) -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        override fun <R : T> factory(clazz: Class<R>, factory: (IDiResolver) -> R?): IDiContainer.IEntry<R> {
            // Factory, inserter and disposer can each be set once per entry; a second call throws.
            if (instanceFactory != null) {
                throw RtoasterDiException("The instance factory has already been specified.")
            }

            this.clazz = clazz
            this.instanceFactory = factory
            // The same object is returned, with the type narrowed to R.
            return this as IDiContainer.IEntry<R>
        }

        override fun lateInsert(inserter: (T, IDiResolver) -> Unit): IDiContainer.IEntry<T> {
            if (instanceInserter != null) {
                throw RtoasterDiException("The instance inserter has already been specified.")
            }

            this.instanceInserter = inserter
            return this
        }

        override fun dispose(disposer: (T) -> Unit): IDiContainer.IEntry<T> {
            if (instanceDisposer != null) {
                throw RtoasterDiException("The instance disposer has already been specified.")
            }

            this.instanceDisposer = disposer
            return this
        }

        /**
         * The nullable, singleton and lazy flags can be set but never cleared.
         */
        override fun nullable(): IDiContainer.IEntry<T> {
            this.isNullable = true
            return this
        }

        override fun singleton(): IDiContainer.IEntry<T> {
            this.isSingleton = true
            return this
        }

        override fun lazy(): IDiContainer.IEntry<T> {
            this.isLazy = true
            return this
        }
    }
}

inline fun <reified T> IDiResolver.canResolve(name: String = ""): Boolean {
    return canResolve(T::class.java, name)
}

inline fun <reified T> IDiResolver.resolve(name: String = ""): T {
    return resolve(T::class.java, name)
}

/**
 * Checks canResolve first so a missing key becomes a failure; runCatching also turns errors from
 * resolve, such as calling it before build, into a failed Result.
 */
fun <T> IDiResolver.tryResolve(clazz: Class<T>, name: String = ""): Result<T> {
    return runCatching {
        if (!canResolve(clazz, name)) {
            throw RtoasterDiException(
                "Can't resolve a dependency (${clazz.simpleName}, " +
                "${name.takeIf { it.isNotEmpty() } ?: "No name"}) which is specified."
            )
        }
        resolve(clazz, name)
    }
}

inline fun <reified T> IDiResolver.tryResolve(name: String = ""): Result<T> {
    return tryResolve(T::class.java, name)
}

/**
 * Uses the reified R as the entry's recorded class.
 */
inline fun <T, reified R : T> IDiContainer.IEntry<T>.factory(noinline factory: (IDiResolver) -> R): IDiContainer.IEntry<R> {
    return factory(R::class.java, factory)
}

/**
 * The instance is made reflectively from clazz on every call, while the entry records R as its
 * class.
 */
inline fun <T, reified R : T> IDiContainer.IEntry<T>.newInstance(clazz: Class<R>): IDiContainer.IEntry<R> {
    return factory(R::class.java) { clazz.newInstance() }
}

/**
 * Fixed instance marked singleton, so build or the first resolve caches it and never calls the
 * factory again.
 */
inline fun <T, reified R : T> IDiContainer.IEntry<T>.instance(instance: R): IDiContainer.IEntry<R> {
    return factory(R::class.java) { instance }.singleton()
}

inline fun <reified T> IDiContainer.register(name: String = ""): IDiContainer.IEntry<T> {
    return register(T::class.java, name)
}
