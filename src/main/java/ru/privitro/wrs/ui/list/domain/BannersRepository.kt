/*
 * Contract for banner data: fetch content from the network, read the cached copy, or load one
 * banner's attachments by its id.
 */
package ru.privitro.wrs.ui.list.domain

import ru.privitro.wrs.ui.list.data.network.BannersContentRequest
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment
import ru.privitro.wrs.ui.list.domain.models.BannersContent

interface BannersRepository {
    suspend fun getBannersFromNetwork(request: BannersContentRequest): List<BannersContent>
    suspend fun getBannersDBO(): List<BannersContent>
    suspend fun getBannerAttachmentsFromNetwork(bannerId: Int): List<BannerAttachment>

}
