/*
 * Converts one row of the good table to and from Android SQLite types. getAsContentValues turns
 * the entity into ContentValues keyed by GoodFields column names, and map rebuilds an entity from
 * a cursor row. The companion also holds the table name and the create and drop statements, all
 * built from the same GoodFields entries.
 */
package ru.privitro.wrs.core.model.task

import android.content.ContentValues
import android.database.Cursor
import ru.privitro.wrs.core.util.getItemBoolean
import ru.privitro.wrs.core.util.getItemFloat
import ru.privitro.wrs.core.util.getItemInt
import ru.privitro.wrs.core.util.getItemLong
import ru.privitro.wrs.core.util.getItemString

data class GoodEntity(
    val id: Long = -1,
    var responseId: Long,
    val name: String,
    val localCode: String,
    val leftover: Float,
    val quantity: Int,
    var authorId: Long? = null,
    val inShop: Int? = null,
    val inStock: Int? = null,
    val total: Int? = null,
    val isManual: Boolean

) {
    /**
     * Nullable fields such as authorId and total are put even when null, so they are written as
     * SQL NULL rather than left out.
     */
    fun getAsContentValues(): ContentValues {
        val values = ContentValues()
        // -1 marks a row not stored yet, so the id is left to the database
        if (id != -1L) {
            values.put(GoodFields.ID.name, id)
        }
        values.put(GoodFields.RESPONSE_ID.name, responseId)
        values.put(GoodFields.NAME.name, name)
        values.put(GoodFields.LOCAL_CODE.name, localCode)
        values.put(GoodFields.LEFTOVER.name, leftover)
        values.put(GoodFields.QUANTITY.name, quantity)
        values.put(GoodFields.AUTHOR_ID.name, authorId)
        values.put(GoodFields.IN_SHOP.name, inShop)
        values.put(GoodFields.IN_STOCK.name, inStock)
        values.put(GoodFields.TOTAL.name, total)
        // SQLite has no boolean type, so the flag goes into the INTEGER column as 1 or 0.
        values.put(GoodFields.IS_MANUAL.name,  if (isManual) 1 else 0)

        return values
    }

    companion object {
        const val tableName = "good"

        @JvmField
        val sqlCreateTable = """CREATE TABLE $tableName (
            ${GoodFields.ID}, 
            ${GoodFields.RESPONSE_ID}, 
            ${GoodFields.NAME}, 
            ${GoodFields.LOCAL_CODE}, 
            ${GoodFields.LEFTOVER}, 
            ${GoodFields.QUANTITY}, 
            ${GoodFields.AUTHOR_ID}, 
            ${GoodFields.IN_SHOP}, 
            ${GoodFields.IN_STOCK}, 
            ${GoodFields.TOTAL}, 
            ${GoodFields.IS_MANUAL})"""


        const val sqlDropTable = "DROP TABLE IF EXISTS $tableName"

        /**
         * Reads the cursor's current row, so the caller must move the cursor there first. When a
         * helper returns null, required fields fall back to -1, an empty string or zero, while
         * nullable ones stay null; for example, a null quantity gives 0 but a null total stays
         * null.
         */
        fun map(cursor: Cursor) = GoodEntity(
            id = cursor.getItemLong(GoodFields.ID.name) ?: -1,
            responseId = cursor.getItemLong(GoodFields.RESPONSE_ID.name) ?: -1,
            name = cursor.getItemString(GoodFields.NAME.name) ?: "",
            localCode = cursor.getItemString(GoodFields.LOCAL_CODE.name) ?: "",
            leftover = cursor.getItemFloat(GoodFields.LEFTOVER.name) ?: 0F,
            quantity = cursor.getItemInt(GoodFields.QUANTITY.name) ?: 0,
            authorId = cursor.getItemLong(GoodFields.AUTHOR_ID.name),
            inShop = cursor.getItemInt(GoodFields.IN_SHOP.name),
            inStock = cursor.getItemInt(GoodFields.IN_STOCK.name),
            total = cursor.getItemInt(GoodFields.TOTAL.name),
            isManual = cursor.getItemBoolean(GoodFields.IS_MANUAL.name)
        )
    }
}
