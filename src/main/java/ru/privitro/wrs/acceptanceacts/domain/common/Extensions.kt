/*
 * Shared helpers that wrap a suspend call into a Flow of LoadingState, validate a local act task,
 * order tasks by section number, and check for a running service.
 */
package ru.privitro.wrs.acceptanceacts.domain.common

import android.app.ActivityManager
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement

/**
 * Emits Loading first, then either Loaded with the result or Exception for any Throwable that
 * block throws.
 */
internal fun <T> loadingFlow(block: suspend () -> T): Flow<LoadingState<T>> = flow {
    emit(LoadingState.Loading())
    try {
        emit(LoadingState.Loaded(block()))
    } catch (throwable: Throwable) {
        emit(LoadingState.Exception(throwable))
    }
}

internal fun LocalActTask.checkIsCorrect(): Boolean {
    // A null fact is incorrect, and a fact that differs from the standard needs a non-blank
    // comment.
    val correctFact = fact?.let { it == standard || !comment.isNullOrBlank() } ?: false
    val correctPhotos =
        if (needPhoto == PhotoRequirement.REQUIRED) photoCount > 0 else true
    return correctFact && correctPhotos
}

internal fun List<LocalActTask>.sortForUser(): List<LocalActTask> {
    val comparator = LocalActTaskSectionNumberComparator()

    return sortedWith(comparator)
}

@Suppress("DEPRECATION")
internal fun <T> Context.isServiceRunning(service: Class<T>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches on the fully qualified class name.
    manager.getRunningServices(Integer.MAX_VALUE).forEach {
        if (it.service.className == service.name) {
            return true
        }
    }
    return false
}
