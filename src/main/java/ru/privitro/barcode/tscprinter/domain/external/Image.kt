package ru.privitro.barcode.tscprinter.domain.external

/**
 * Generic image abstraction used by domain code.
 */
interface Image {
    val width: Int
    val height: Int
    /**
     * Valid coordinates are x in 0 until width, y in 0 until height.
     */
    fun getPixelColor(x: Int, y: Int): Int
}
