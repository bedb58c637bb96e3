/*
 * Describes one banner: its optional BannerType, media link, link, text and switch time, plus a
 * non-null attachment count; @Parcelize generates its Parcelable code.
 */
package ru.privitro.wrs.ui.list.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerContent (
        val id          :Int,
        val name        :BannerType?,
        val mediaLink   :String?,
        val link        :String?,
        val text        :String?,
        val switchTime  :Int?,
        val attachmentQty: Int
        ): Parcelable {

}
