/*
 * Room keeps each question as a row of question_dictionary, linked to its category row through
 * categoryDictionaryId. The link points at the category's generated localId, not at
 * serverCategoryId. A category therefore has to be inserted, and its localId read back, before its
 * questions can be written. Each question's own localId is generated in the same way when it is
 * left at 0.
 */
package ru.privitro.wrs.core.data.local.dictionaries.question

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO

/**
 * The declared foreign key requires categoryDictionaryId to match the localId of an existing
 * category_dictionary row. With CASCADE, deleting a category row also deletes every question row
 * that points to it.
 */
@Entity(
    tableName = "question_dictionary",
    foreignKeys = [
        ForeignKey(
            entity = CategoryDictionaryDBO::class,
            parentColumns = ["localId"],
            childColumns = ["categoryDictionaryId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Except for the generated localId, every field has no default and must be given when a row is
 * built, including the counters numberOfIncidents and orderInCategory.
 */
data class QuestionDictionaryDBO(
    @PrimaryKey(autoGenerate = true) val localId: Long = 0L,
    val serverQuestionId: Long,
    val categoryDictionaryId: Long,
    val name: String,
    val controlType: String,
    val required: Boolean,
    val blockChecklist: Boolean,
    val blockCategory: Boolean,
    val acceptedByDirector: Int,
    val change: Boolean,
    val daysForAction: Int,
    val daysForActionEditable: Boolean,
    val answer: Double,
    val orderInCategory: Int,
    val weight: Float,
    val numberOfIncidents: Int,
    val hasPhotos: Boolean,
) {

    /**
     * Each constant name ends with its own value. For example, OTHER_1538 holds 1538. The run from
     * 1519 to 1538 has no entry for 1532, and 6099 stands apart from that run.
     */
    companion object {
        const val NO_UNPAID_PRODUCT_6099 = 6099L
        const val CASH3_NO_DIFF_OVER_100_1519 = 1519L
        const val CASH3_NO_DIFF_LESS_100_1520 = 1520L
        const val CASH2_NO_DIFF_OVER_100_1521 = 1521L
        const val CASH2_NO_DIFF_LESS_100_1522 = 1522L
        const val CASH1_NO_DIFF_OVER_100_1523 = 1523L
        const val CASH1_NO_DIFF_LESS_100_1524 = 1524L
        const val NO_UNSCANNED_SORTED_GOODS_1525 = 1525L
        const val NO_VIOLATION_ITEM_CHECK_1526 = 1526L
        const val NO_DIFF_MAIN_CASH_1527 = 1527L
        const val NO_VIOLATION_MANAGER_KEYS_1528 = 1528L
        const val NO_VIOLATION_SAFE_CODE_LOCK_1529 = 1529L
        const val NO_VIOLATION_SAFE_KEYS_1530 = 1530L
        const val NO_VIOLATION_SAFE_FIXATION_1531 = 1531L
        const val NO_VIOLATION_INSPECTOR_DOCS_1533 = 1533L
        const val NO_VIOLATION_EMPLOYEE_DOCS_1534 = 1534L
        const val NO_VIOLATION_CASH_REPORT_1535 = 1535L
        const val NO_CONTROL_PASS_1536 = 1536L
        const val NO_EXPIRED_IN_TRADE_AREA_1537 = 1537L
        const val OTHER_1538 = 1538L
    }

}
