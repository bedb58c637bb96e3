/*
 * Barcode exception that also keeps a nullable xErrorMessage string.
 */
package ru.privitro.barcode

class NotFoundException(val xErrorMessage: String?, e: Throwable?): BarcodeException(e)
