package ru.privitro.wrs.priceprinting.domain.model.ui

/**
 * Модель типа цены
 * @param id - id типа цены
 * @param name - наименование типа цены
 */
data class PriceTypeUI(
    val id: String = DEFAULT_ID,
    val name: String
) {
    /**
     * The text form is the name alone, without the id.
     */
    override fun toString(): String {
        return name
    }
    companion object {
        const val DEFAULT_ID = "DEFAULT_ID"
    }
}
