/*
 * Supplies banner content for three blocks: main, pinned text and fast links. It prefers the
 * network and falls back to the local cache. With no network it reads the cache directly.
 * Otherwise it requests banners for the app's country code and today's date, and uses the cache
 * only if that request throws.
 */
package ru.privitro.wrs.ui.list.domain

import java.util.Date
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.util.date.getStringDate
import ru.privitro.wrs.ui.list.data.network.BannersContentRequest
import ru.privitro.wrs.ui.list.domain.models.BannersContent

class GetBannersContentUseCaseImpl(
    private val bannersRepository: BannersRepository,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val appSettings: AppSettings,
): GetBannersContentUseCase {
    companion object {
        private const val PINNED_TEXT_BANNER_BLOCK = "pinnedtext"
        private const val FAST_LINK_BANNER_BLOCK = "fastlink"
        private const val MAIN_BANNER_BLOCK = "main"
    }
    override suspend fun execute(): List<BannersContent> {
        // When offline, no network call is attempted at all.
        if (!checkNetworkAvailableUseCase.execute()) return bannersRepository.getBannersDBO()
        // Day precision in year-month-day order, so the server is asked for the current day's
        // banners.
        val now_date = getStringDate(Date(), "yyyy-MM-dd")
        // Fall back to the cached banners if the network request fails
        return try {
            bannersRepository.getBannersFromNetwork(
                BannersContentRequest(
                    balanceUnit = appSettings.getCountryCode(),
                    bannerBlocks = listOf(MAIN_BANNER_BLOCK, PINNED_TEXT_BANNER_BLOCK, FAST_LINK_BANNER_BLOCK),
                    date = now_date
                )
            )
        } catch (e: Exception) {
            bannersRepository.getBannersDBO()
        }
    }

}
