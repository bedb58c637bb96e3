/*
 * Room keeps one category per row of category_dictionary, generating localId on insert when it is
 * left at 0, while templateId and serverCategoryId are supplied by the caller.
 */
package ru.privitro.wrs.core.data.local.dictionaries.category

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_dictionary")
data class CategoryDictionaryDBO(
    @PrimaryKey(autoGenerate = true) val localId: Long = 0L,
    val templateId: Long,
    val serverCategoryId: Long,
    val name: String,
) {

    /**
     * These are fixed Long values kept as compile-time constants; nothing in this class reads
     * them.
     */
    companion object {
        const val CONTROL_PASS = 4055L
        const val CRM_ISSUES = 4054L
        const val MAIN_CASH_REGISTER = 4056L
        const val SAFE_ISSUES = 4057L
        const val DOCUMENTS = 4058L
        const val TRADE_AREA = 4061L
        const val OTHER = 4062L
    }

}
