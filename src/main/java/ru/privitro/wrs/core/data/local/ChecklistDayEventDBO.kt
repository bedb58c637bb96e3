/*
 * Room fills this plain result class, which is not a table, from a query's columns; the column
 * named id lands in checklistId.
 */
package ru.privitro.wrs.core.data.local

import androidx.room.ColumnInfo

data class ChecklistDayEventDBO(
    @ColumnInfo("id") val checklistId: Long,
    @ColumnInfo("resolveDay") val resolveDay: Int,
    @ColumnInfo("resolveMon") val resolveMon: Int,
    @ColumnInfo("resolveYear") val resolveYear: Int,
    @ColumnInfo("templateName") val templateName: String,
    @ColumnInfo("shopId") val shopId: Long,
    @ColumnInfo("shopName") val shopName: String,
)
