/*
 * Barcode exception subtype that carries only an optional wrapped cause.
 */
package ru.privitro.barcode

class NoBarcodeCreatableException(e: Throwable?): BarcodeException(e)
