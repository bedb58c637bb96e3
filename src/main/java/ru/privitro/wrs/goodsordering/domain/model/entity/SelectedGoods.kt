package ru.privitro.wrs.goodsordering.domain.model.entity

import androidx.room.Entity

/**
количество товаров, выбранное при заказе
 */
@Entity(tableName = "selected_goods", primaryKeys = ["sap", "localCode", "supplierTemplate"])
data class SelectedGoods(
    val sap: String,
    val localCode: String,
    val supplierTemplate: String,
    val count: Int
) {

}
