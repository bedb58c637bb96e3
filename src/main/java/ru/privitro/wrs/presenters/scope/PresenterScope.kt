/*
 * Coroutine scope on the main dispatcher whose supervisor job keeps one child's failure from
 * cancelling the others.
 */
package ru.privitro.wrs.presenters.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PresenterScope(
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main,
) : CoroutineScope
