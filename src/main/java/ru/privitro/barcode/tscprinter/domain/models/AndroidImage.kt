package ru.privitro.barcode.tscprinter.domain.models

import android.graphics.Bitmap
import ru.privitro.barcode.tscprinter.domain.external.Image

/**
 * Image backed by an Android Bitmap; a pixel's color is the bitmap's ARGB value at that point.
 */
class AndroidImage(private val bitmap: Bitmap) : Image {
    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override fun getPixelColor(x: Int, y: Int): Int = bitmap.getPixel(x, y)
}
