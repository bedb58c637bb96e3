/*
 * Open base exception that only wraps an optional cause.
 */
package ru.privitro.barcode

open class BarcodeException(e: Throwable?): Exception(e)
