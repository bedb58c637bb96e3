package ru.privitro.barcode

// Не критичная ошибка принтера
class PrinterNonFatalException(message: String, e: Throwable? = null) : Exception(message, e)
