/*
 * Manages a dedicated subdirectory of the app cache: getFile returns a File inside it and creates
 * the directory on demand, and copyFile streams data into such a file.
 */
package ru.privitro.wrs.priceprinting.util

import android.content.Context
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtil {
    private const val CACHE_PATH = "price_printing_cache"

    fun getFile(context: Context, name: String): File {
        return getCacheDir(context)
            .apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            .let {
                // Only the directory is created; the file itself appears once something writes to
                // it.
                File(it, name)
            }
    }

    @Throws(IOException::class)
    fun copyFile(inputStream: InputStream, targetFile: File) {
        val fileStream = FileOutputStream(targetFile)
        try {
            val bufferedStream = BufferedOutputStream(fileStream)
            inputStream.copyTo(bufferedStream)
            bufferedStream.flush()
            bufferedStream.close()
            fileStream.flush()
        } finally {
            fileStream.close()
        }
    }

    fun getCacheDir(context: Context): File {
        // Builds the path without creating the directory.
        return File("${context.cacheDir}/$CACHE_PATH")
    }
}
