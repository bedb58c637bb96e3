/*
 * Both routines decode an image file, scale it, turn it upright from its EXIF orientation and save
 * it as JPEG. resizeImage overwrites its own file at quality 70, while convertAndResizeImage
 * decodes at half resolution, writes quality 80 to another path and reports through callbacks. If
 * decoding returns null, both exit without writing and no callback runs.
 */
package ru.privitro.wrs.core.util.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

fun resizeImage(file: File, maxSize: Float = 800f) {
    // Получаем исходное изображение
    val originalBitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return

    // Вычисляем коэффициенты масштабирования
    val scaleX: Float = maxSize / originalBitmap.width
    val scaleY: Float = maxSize / originalBitmap.height
    // The smaller factor keeps both sides within maxSize: 1600×1200 gives min(0.5, 0.667) = 0.5,
    // so 800×600; images smaller than maxSize get a factor above 1 and are enlarged.
    val scale = scaleX.coerceAtMost(scaleY)

    // Создаем Matrix для масштабирования и поворота
    val matrix = Matrix().apply {
        postScale(scale, scale)
    }

    // Проверка ориентации и модификации изображения
    val ei = ExifInterface(file.absolutePath)
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    // Rotation is applied after scaling; mirrored and other orientations add no transform.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
    }

    // Создаем новый Bitmap с учетом масштабирования и поворота
    val resizedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)

    // Сохраняем изменения в исходном файле
    FileOutputStream(file).use { out ->
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
    }

    // Освобождаем ресурсы
    if (resizedBitmap != originalBitmap) {
        // createBitmap can return the original when the matrix changes nothing, so the original is
        // recycled only when it is a separate object.
        originalBitmap.recycle()
    }
    resizedBitmap.recycle()
}

suspend fun convertAndResizeImage(
    sourceFile: File,
    targetFilePath: String,
    targetWidth: Int = 800,
    targetHeight: Int = 600,
    onFailure: (String?) -> Unit,
    onSuccess: suspend (File) -> Unit
) {
    // Any Exception or OutOfMemoryError in the block, including one from onSuccess, goes to
    // onFailure with a message that may be null.
    try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            inPreferredConfig = Bitmap.Config.RGB_565
            inSampleSize = 2
        }
        // Если изображение не декодировано, просто выходим
        val sourceBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, options)
            ?: return

        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        // outWidth and outHeight hold the sampled size; using the longer side as width lets
        // portrait and landscape images fit the same target box.
        val width = max(imageHeight, imageWidth)
        val height = min(imageHeight, imageWidth)

        val matrix = Matrix()
        // E.g. a 4000×3000 photo decodes at 2000×1500, and min(800/2000, 600/1500) = 0.4 gives
        // 800×600.
        val ratio = min(targetWidth.toFloat() / width, targetHeight.toFloat() / height)

        matrix.postScale(ratio, ratio)

        val exif = ExifInterface(sourceFile.absolutePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }

        val scaledBitmap = Bitmap.createBitmap(
            sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true
        )

        FileOutputStream(targetFilePath).use { outputStream ->
            scaledBitmap.compress(
                Bitmap.CompressFormat.JPEG, 80, outputStream
            )
        }

        scaledBitmap.recycle()
        sourceBitmap.recycle()

        // onSuccess runs only if the written file exists and is readable.
        val file = File(targetFilePath)
        //Проверка на чтение
        if (file.exists() && file.canRead()) {
            onSuccess.invoke(file)
        } else {
            onFailure.invoke("Unreadable file")
        }
    } catch (e: java.lang.Exception) {
        onFailure.invoke(e.message)
    } catch (e: OutOfMemoryError) {
        onFailure.invoke(e.message)
    }
}
