/*
 * Handles files attached to support requests. Content shared in is copied into a
 * support_attachments folder under the app cache: getFile gives a path there, and copyFile fills
 * it from a stream. getFileNameFromContentUri finds a display name for a shared Uri.
 * getUriForFile, getMimeType and openFile then let another app open a file through a chooser.
 */
package ru.privitro.wrs.support.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import ru.privitro.wrs.support.R

@StabilityInferred(parameters = 1)
object FileUtil {
    private const val CACHE_PATH = "support_attachments"

    fun getUriForFile(context: Context, file: File): Uri {
        // This authority must match a FileProvider declared for the app, or FileProvider rejects
        // the file.
        val authority = "${context.packageName}.fileprovider"
        return FileProvider.getUriForFile(context, authority, file)
    }

    fun getFile(context: Context, name: String): File {
        val cacheDir: File = getCacheDir(context)
        // Creates the cache folder the first time it is used. Only the folder is made here; the
        // returned File is just a path.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, name)
    }

    /**
     * Overwrites targetFile. The input stream is read to its end but left open, so the caller
     * still owns it.
     */
    fun copyFile(inputStream: InputStream, targetFile: File) {
        val outputStream = targetFile.outputStream()
        outputStream.use {
            val bos = BufferedOutputStream(outputStream)
            inputStream.copyTo(bos)
            // Flushing and closing the buffer pushes the buffered bytes into the file before use
            // closes the underlying stream.
            bos.flush()
            bos.close()
        }
    }

    fun getFileNameFromContentUri(context: Context, uri: Uri): String? {
        var result: String? = null
        // Only content Uris are queried for a display name.
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                result = if (it.moveToFirst()) {
                    // Throws if the provider's cursor has no DISPLAY_NAME column.
                    val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    it.getString(columnIndex)
                } else {
                    null
                }
            }
        }
        // Fall back to the last path segment when no display name was found
        if (result == null) {
            result = uri.path?.let { path ->
                val cut = path.lastIndexOf('/')
                // For example, a path of "/docs/report.pdf" gives "report.pdf". A path with no
                // slash gives null.
                if (cut != -1) path.substring(cut + 1) else null
            }
        }
        return result
    }

    fun getExtension(file: File): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        // When MimeTypeMap returns an empty string, File.extension (the text after the last dot)
        // is used instead.
        return if (extension.isEmpty()) file.extension else extension
    }

    fun getMimeTypeFromExtension(extension: String): String? {
        // Returns null for an extension that MimeTypeMap does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun getMimeType(file: File): String? {
        val extension = getExtension(file)
        return getMimeTypeFromExtension(extension)
    }

    fun getCacheDir(context: Context): File {
        // This must stay the same folder that getFile creates.
        return File("${context.cacheDir}/$CACHE_PATH")
    }

    fun openFile(context: Context, uri: Uri, mimeType: String? = "*/*") {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType?.takeIf { it.isNotEmpty() } ?: "*/*")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Lets the chosen app read the content Uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and below, the Uri is also put into clipData so the read grant reaches it.
            intent.clipData = ClipData.newRawUri("", uri)
        }
        val chooserIntent = Intent.createChooser(intent, context.getString(R.string.support_open_media))
        // NEW_TASK is needed because context may not be an Activity.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooserIntent)
    }
}
