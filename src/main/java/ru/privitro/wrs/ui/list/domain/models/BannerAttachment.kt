/*
 * Holds one banner attachment's id with an optional name and link, made Parcelable through
 * @Parcelize.
 */
package ru.privitro.wrs.ui.list.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerAttachment (
    val id        :Int,
    val name      :String?,
    val link      :String?
): Parcelable {

}
