/*
 * Groups BannerContent items under one optional BannerType; unlike its parts, it is not
 * Parcelable.
 */
package ru.privitro.wrs.ui.list.domain.models

data class BannersContent (
    val name    : BannerType?,
    val content : List<BannerContent>

)
