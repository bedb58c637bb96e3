/*
 * Wraps the goods list so the send dialog receives it as one Parcelable argument.
 */
package ru.privitro.wrs.unsoldgoods.ui.sendDialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsModelUI(
    val goods: List<UnsoldGoodUI>
) : Parcelable
