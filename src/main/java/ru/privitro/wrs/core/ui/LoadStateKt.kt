@file:JvmName("LoadStateKt")

package ru.privitro.wrs.core.ui

fun LoadState<*>.isLoading(): Boolean = this is LoadState.Loading

/**
 * Only Error counts; an ErrorThrowable gives false.
 */
fun LoadState<*>.isError(): Boolean = this is LoadState.Error

/**
 * Success(null) reports false.
 */
val LoadState<*>.succeeded: Boolean
    get() = this is LoadState.Success<*> && data != null

/**
 * Any Throwable from block becomes ErrorThrowable, never Error, so isError is false for it.
 */
inline fun <R> runCatchingResult(block: () -> R): LoadState<R> {
    return try {
        LoadState.Success(block())
    } catch (e: Throwable) {
        LoadState.ErrorThrowable(e)
    }
}
