/*
 * Contract that picks the sync work for one SyncTransition, throwing RetrofitError or NetError on
 * failure.
 */
package ru.privitro.wrs.net.sync

import retrofit.RetrofitError
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.SyncTransition

interface SyncDecisionMaker {
    @Throws(RetrofitError::class, NetError::class)
    fun makeDecision(t: SyncTransition)
}
