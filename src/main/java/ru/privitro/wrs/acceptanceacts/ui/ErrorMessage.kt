package ru.privitro.wrs.acceptanceacts.ui

/** Сообщение об ошибке */
data class ErrorMessage(
    /** Заголовок */
    val header: CharSequence,
    /** Сообщение */
    val message: CharSequence,
)
