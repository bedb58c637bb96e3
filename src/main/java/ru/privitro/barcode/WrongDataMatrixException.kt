/*
 * Barcode exception subtype wrapping an optional cause; adds no fields.
 */
package ru.privitro.barcode

class WrongDataMatrixException(e: Throwable?): BarcodeException(e)
