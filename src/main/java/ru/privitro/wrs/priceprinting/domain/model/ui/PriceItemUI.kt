/*
 * Holds the editable state of one price print item and derives from it which fields and the save
 * action are enabled.
 */
package ru.privitro.wrs.priceprinting.domain.model.ui

import java.util.Date

data class PriceItemUI(
    val localCodeFrom: String?,
    private val _localCodeTo: String? = null,
    val goodsName: String?,
    val priceType: PriceTypeUI?,
    val isDateEnabled: Boolean,
    private val _dateFrom: Date? = null,
    private val _dateTo: Date? = null,
    val copyCount: Int = 1,
    override val id: Long = 0
) : IPrintTaskItem {
    /**
     * Returns the stored upper code only while a lower code is present; an empty localCodeFrom
     * hides any _localCodeTo.
     */
    val localCodeTo: String?
        get() = if (isLocalCodeToEnabled) _localCodeTo else null

    val date: Pair<Date, Date>?
        get() = when(isDateEnabled) {
            // Missing bounds default to the current time, so enabling dates with neither bound set
            // gives a range from now to now.
            true -> (_dateFrom ?: Date()) to (_dateTo ?: Date())
            false -> null
        }

    val isLocalCodeToEnabled get() = !localCodeFrom.isNullOrEmpty()

    /**
     * Needs a code or a date filter and a nonzero copy count; copyCount 0 disables saving even
     * when a code is set.
     */
    val isSaveButtonEnabled get() = (isLocalCodeToEnabled || isDateEnabled) && copyCount != 0

    companion object {
        fun isDateEnabled(dateFrom: Date?, dateTo: Date?): Boolean {
            return dateFrom != null && dateTo != null
        }
    }
}
