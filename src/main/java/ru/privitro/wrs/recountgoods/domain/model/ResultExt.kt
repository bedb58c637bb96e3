package ru.privitro.wrs.recountgoods.domain.model

import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result

fun Result<*>.isLoading() = this is Result.Loading

fun Result<*>.isError() = this is Result.Error

/**
 * False for Success(null) as well as for Loading and Error.
 */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success<*> && data != null

fun NetworkState.isLoading() = this is NetworkState.LOADING

fun NetworkState.isError() = this is NetworkState.ERROR
