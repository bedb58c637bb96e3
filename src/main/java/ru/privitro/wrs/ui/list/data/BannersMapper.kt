/*
 * Converts banner data among network DTOs, domain models and database rows. Banner type names
 * become BannerType through getBannerTypeByValue, which the domain-side mappers share.
 */
package ru.privitro.wrs.ui.list.data

import ru.privitro.wrs.core.model.BannerDb
import ru.privitro.wrs.ui.list.data.network.BannerAttachmentResponseDTO
import ru.privitro.wrs.ui.list.data.network.BannerContentResponseDTO
import ru.privitro.wrs.ui.list.data.network.BannersContentResponseDTO
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment
import ru.privitro.wrs.ui.list.domain.models.BannerContent
import ru.privitro.wrs.ui.list.domain.models.BannerType
import ru.privitro.wrs.ui.list.domain.models.BannersContent

/**
 * A null name is stored as an empty string; the BannerContent's own type is not used.
 */
fun BannerContent.toDbBannerContent(name: String?): BannerDb = BannerDb(
    id = this.id,
    name = name ?: "",
    mediaLink = this.mediaLink,
    link = this.link,
    text = this.text,
    switchTime = this.switchTime,
    attachmentQty = this.attachmentQty
)

/**
 * A stored name that matches no BannerType value makes this throw instead of giving a null type.
 */
fun BannerDb.toDomainBannerContent(): BannerContent = BannerContent(
    id = this.id,
    name = getBannerTypeByValue(this.name)
        ?: throw Exception("Unknown banner type"),
    mediaLink = this.mediaLink,
    link = this.link,
    text = this.text,
    switchTime = this.switchTime,
    attachmentQty = this.attachmentQty
)

/**
 * A null content list gives an empty list. Each item is resolved with the block's raw name, so an
 * unknown name leaves both block and item types null.
 */
fun BannersContentResponseDTO.toDomainBannerAttachment(): BannersContent =
    BannersContent(
        name = getBannerTypeByValue(this.name),
        content = this.content
            ?.map { it.toDomainBannerAttachment(this.name) } ?: emptyList()
    )

/**
 * A missing attachmentQty becomes 0.
 */
fun BannerContentResponseDTO.toDomainBannerAttachment(
    name: String?
): BannerContent =
    BannerContent(
        id = this.id,
        name = getBannerTypeByValue(name),
        mediaLink = this.mediaLink,
        link = this.link,
        text = this.text,
        switchTime = this.switchTime,
        attachmentQty = this.attachmentQty ?: 0
    )

/**
 * Returns the first entry whose value equals the input, or null when none matches.
 */
fun getBannerTypeByValue(value: String?): BannerType? = BannerType
    .entries
    .firstOrNull { it.value == value }

/**
 * A missing name or link becomes an empty string.
 */
fun BannerAttachmentResponseDTO.toDomainBannerAttachment(): BannerAttachment =
    BannerAttachment(
        id = this.id,
        name = this.name ?: "",
        link = this.link ?: ""
    )
