package ru.privitro.wrs.writingoffgoods.domain.model.entity

import androidx.room.Entity

/**
 * [localCode] - часть первичного ключа вместе с [sap]
 * */
@Entity(tableName = "write_off_goods", primaryKeys = ["sap", "localCode"])
data class WriteOffGoods(
    val sap: String,
    val localCode: String,
    val name: String?,
    val count: Int,
    val reasonId: Int,
    val reason: String
)
