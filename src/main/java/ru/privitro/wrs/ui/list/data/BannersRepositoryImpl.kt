package ru.privitro.wrs.ui.list.data

import ru.privitro.wrs.core.data.dao.BannersDao
import ru.privitro.wrs.ui.list.data.network.BannersApi
import ru.privitro.wrs.ui.list.data.network.BannersContentRequest
import ru.privitro.wrs.ui.list.domain.BannersRepository
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment
import ru.privitro.wrs.ui.list.domain.models.BannersContent

class BannersRepositoryImpl(
    private val bannersApi: BannersApi,
    private val bannersDao: BannersDao
) : BannersRepository {
    /**
     * Returns the mapped response unchanged. As a side effect, it caches each item of a known
     * banner type and drops cached banners missing from this response.
     */
    override suspend fun getBannersFromNetwork(
        request: BannersContentRequest
    ): List<BannersContent> = bannersApi.getBanners(
        platform = request.platform,
        balanceUnit = request.balanceUnit,
        bannerBlocks = request.bannerBlocks,
        date = request.date
    )
        .map { it.toDomainBannerAttachment() }
        .also { bannersApi ->
            val ids = mutableListOf<Int>()
            bannersApi.forEach { bannersContent ->
                // A block whose name matches no banner type is not stored: the cache read
                // (toDomainBannerContent) throws for a stored name that is no banner type.
                if (bannersContent.name == null) return@forEach
                bannersContent.content.forEach { content ->
                    ids.addAll(MutableList(bannersApi.size) { content.id })
                    // The resolved type's value is stored, not the raw name.
                    bannersDao.insert(content.toDbBannerContent(bannersContent.name?.value))
                }
            }
            // Runs only after every insert, so ids holds all content ids from this response.
            bannersDao.deleteBannersNotInList(ids)
        }

    /**
     * An empty table gives an empty list. groupBy keeps the order in which each name first
     * appears.
     */
    override suspend fun getBannersDBO(): List<BannersContent> = bannersDao.getBannersContent()
        .map { it.toDomainBannerContent() }
        .groupBy { it.name }
        .map { BannersContent(
            name = it.key,
            content = it.value
        ) }

    /**
     * Attachments are fetched each time and never cached.
     */
    override suspend fun getBannerAttachmentsFromNetwork(id: Int): List<BannerAttachment> = bannersApi
        .getBannerAttachments(id)
        .map { it.toDomainBannerAttachment() }
}
