package ru.privitro.wrs.core.util

/**
 * Base for a companion object that keeps one lazily built instance per process. The first
 * getInstance call builds it from its argument; later calls return it and ignore the argument.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    open fun getInstance(arg: A): T {
        instance?.let { return it }

        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
