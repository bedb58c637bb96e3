/*
 * Parcelable store selection; @Parcelize generates the code so it can travel in Android bundles or
 * intents.
 */
package ru.privitro.wrs.orgstruct.domain.model.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedStore(
        val id: Int,
        val sap: String,
        val locality: String,
        val address: String,
        val isSingleItem: Boolean
) : Parcelable
