/*
 * Models an operation's outcome as success with optional data, an error, or loading.
 */
package ru.privitro.goodinfo.domain.models

sealed class Result<out R> {
    data class Success<out T>(val data: T? = null) : Result<T>()
    class Error(val throwable: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
