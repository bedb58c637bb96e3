/*
 * Bundles three coroutine dispatchers, defaulting to IO, Main and Default; callers may pass others
 * instead.
 */
package ru.privitro.barcode.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineContextProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computations: CoroutineDispatcher = Dispatchers.Default
)
