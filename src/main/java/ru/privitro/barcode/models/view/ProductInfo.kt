/*
 * Describes a product in one of two Parcelable shapes that share name, group id and sap: one is
 * keyed by a barcode, the other by a local code plus its attributes' actual parameters.
 */
package ru.privitro.barcode.models.view

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.privitro.barcode.attributes.domain.model.AttributeWithActualParametersModel

/**
 * Being sealed, a when over this type can cover both subclasses without an else branch.
 */
sealed class ProductInfo : Parcelable {
    abstract val name: String
    abstract val groupId: Long
    abstract val sap: String

    @Parcelize
    data class WithBarcode(
        override val name: String,
        override val groupId: Long,
        val barcode: String,
        override val sap: String
    ) : ProductInfo()

    @Parcelize
    data class WithLocalCode(
        override val name: String,
        override val groupId: Long,
        val localCode: String,
        override val sap: String,
        val attributesWithActualParameters: List<AttributeWithActualParametersModel>
    ) : ProductInfo()

}
