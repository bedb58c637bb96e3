/*
 * Wraps an outcome as Success with data, Error with an exception, or Loading, and
 * runCatchingResult turns a block's return value or thrown Throwable into one of these.
 */
package ru.privitro.wrs.core.livedata

import ru.privitro.wrs.core.util.LoggingManager

@Deprecated(
	message = "There is new LoadState from core module, but Every screen should have its own state"
)
sealed class Result<out R> {
	data class Success<out T>(val data: T): Result<T>()
	data class Error(val exception: Throwable): Result<Nothing>()
	object Loading: Result<Nothing>()

	override fun toString(): String {
		return when (this) {
			is Success -> "Success[data=$data]"
			is Error -> "Error[exception=$exception]"
			Loading -> "Loading"
		}
	}
}

inline fun <R> runCatchingResult(block: () -> R): Result<R> {
	return try {
		Result.Success(block())
	} catch (e: Throwable) {
		LoggingManager.log("runCatchingResult error " + e.message)
		Result.Error(e)
	}
}
