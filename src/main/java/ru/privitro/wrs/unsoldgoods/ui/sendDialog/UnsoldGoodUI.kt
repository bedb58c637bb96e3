/*
 * One good as shown in a send dialog row, Parcelable so that lists of it can be passed in fragment
 * arguments.
 */
package ru.privitro.wrs.unsoldgoods.ui.sendDialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UnsoldGoodUI(
    val sequenceNumber: Int,
    val id: Int,
    val localCode: String,
    val name: String,
    val recount: Int
) : Parcelable
