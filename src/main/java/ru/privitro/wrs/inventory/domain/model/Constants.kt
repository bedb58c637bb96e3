package ru.privitro.wrs.inventory.domain.model

/**
 * getAsGood drops this many leading characters whether or not they are zeros.
 */
object Constants {
    // Количество нулей в начале локального кода, которое необходимо обрезать
    const val NUMBER_OF_LEADING_ZEROS_TO_TRIM = 11
}
