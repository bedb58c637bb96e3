package ru.privitro.wrs.priceprinting.domain.model.ui

import java.util.Date

/**
 * Объект интерфейса печати Прайс-листа
 * @param localCodeFrom - локальный код ОТ
 * @param _localCodeTo  - локальный код ДО
 * @param goodsName     - наименование товара
 * @param _dateFrom     - дата ОТ
 * @param _dateTo       - дата ДО
 * @param isDateEnabled - возможна ли установка диапазона дат
 * @param isDateAvailable - отображается ли элемент для ввода даты
 * @param id - id позиции Прайс-листа
 */
data class PriceListUI(
    val localCodeFrom: String?, //local code, price list
    private val _localCodeTo: String? = null,
    val goodsName: String?,
    val isDateAvailable: Boolean,
    val isDateEnabled: Boolean,
    private val _dateFrom : Date? = null,
    private val _dateTo : Date? = null,
    override val id: Long = 0L) : IPrintTaskItem {

    val isLocalCodeToEnabled
        get() = !(localCodeFrom.isNullOrEmpty())

    /**
     * The upper code is returned only when a lower code is set. Otherwise it is null, whatever
     * _localCodeTo holds.
     */
    val localCodeTo : String?
        get() = if (isLocalCodeToEnabled) _localCodeTo else null

    val date
        get() =
            if (isDateAvailable && isDateEnabled) {
                // A missing bound becomes the current time, so an enabled range never has a null
                // end.
                Pair(_dateFrom ?: Date(), _dateTo ?: Date())
            } else {
                null
            }

    val isSaveButtonEnabled
            get() = isLocalCodeToEnabled || isDateEnabled

    companion object {
        /**
         * Both bounds must be non-null. A single null bound disables the range.
         */
        fun isDateEnabled(enabled: Boolean, dateFrom : Date?, dateTo : Date?) : Boolean {
            return enabled && dateFrom != null && dateTo != null
        }
    }
}
