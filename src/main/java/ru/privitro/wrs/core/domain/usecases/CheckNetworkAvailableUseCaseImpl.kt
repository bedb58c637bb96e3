/*
 * Answers, on each call, whether a network is available by passing the stored context to
 * NetworkUtil.
 */
package ru.privitro.wrs.core.domain.usecases

import android.content.Context
import ru.privitro.wrs.core.util.NetworkUtil

class CheckNetworkAvailableUseCaseImpl(
    private val context: Context
) : CheckNetworkAvailableUseCase {

    override fun execute(): Boolean = NetworkUtil.isNetworkAvailable(context)
}
