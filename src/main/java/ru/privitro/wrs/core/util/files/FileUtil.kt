package ru.privitro.wrs.core.util.files

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object FileUtil {

    fun createTempPhotoFile(context: Context, folder: String): Pair<File, Uri> {
        // A random UUID name means repeated captures never overwrite each other.
        val fileName = UUID.randomUUID().toString() + ".png"
        val storageDir = File(context.filesDir, folder)
        // mkdir creates only one level, so folder must be a single name directly under filesDir.
        if (!storageDir.exists()) storageDir.mkdir()
        val image = File(storageDir.toString() + "/" + fileName)
        // The authority must match the provider declared in the manifest, and the folder must be
        // in its path config, or getUriForFile throws IllegalArgumentException.
        val contentUri: Uri =
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", image)
        // The file is not created here. Only its path and content URI are returned.
        return Pair(image, contentUri)
    }

    /**
     * Копирует поток данных inputStream в файл targetFile
     */
    @Throws(FileNotFoundException::class)
    fun copyFile(inputStream: InputStream, targetFile: File) {
        // Throws FileNotFoundException if the parent directory is missing. inputStream is left
        // open for the caller to close.
        val fileOutputStream = FileOutputStream(targetFile)
        fileOutputStream.use {
            val outputStream = BufferedOutputStream(fileOutputStream)
            inputStream.copyTo(outputStream)
            outputStream.flush()
            outputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
        }
    }

    fun deleteFilesRecursive(file: File?) {
        if (file != null) {
            // Children go first because File.delete fails on a non-empty directory. If listFiles
            // returns null, the directory stays and no error is raised.
            if (file.isDirectory) {
                file.listFiles()?.forEach { file ->
                    deleteFilesRecursive(file)
                }
            }
            // Delete results are ignored, so a partial failure goes unnoticed.
            file.delete()
        }
    }

    /**
     * Получение MediaType
     *
     * @return MediaType или null, если не удалось вычислить
     */
    fun getMediaType(context: Context, file: File): MediaType? {
        val mimeType = getMimeType(context, file)
        return mimeType?.toMediaTypeOrNull()
    }

    /**
     * Получение MimeType файла
     *
     * @return MimeType или null, если не удалось вычислить
     */
    fun getMimeType(context: Context, file: File): String? {
        val contentResolver = context.contentResolver
        return getMimeType(contentResolver, getUriFromFile(context, file))
    }

    /**
     * Получение Mime-Type из ресурса по URI
     *
     * @param contentResolver контент источника данных
     * @param uri идентификатор ресурса
     * @return вернет mime-тип ресурса в зависимости от URI
     */
    fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? {
        var mimeType: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            mimeType = contentResolver.getType(uri)
        } else {
            //если scheme = file:///
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
        return mimeType;
    }

    /**
     * Получение Uri из файла в памяти приложения
     *
     * @param context контекст для работы с ContentResolver
     * @param file файл, для которого нужен получить Uri;
     *             предпочтительно, чтобы файл был лежал в External Files Directory
     *             (например, в /storage/emulated/0/Android/data/{YOURPACKAGE}/files/{YOURDIRECTORY})
     * @return Uri
     */
    fun getUriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    // Function to get the file size from a URI
    fun getFileSize(uri: Uri?, contentResolver: ContentResolver): Long? {
        if (uri == null) return null

        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        return cursor?.use { c ->
            val nameIndex: Int = c.getColumnIndex(OpenableColumns.SIZE)
            // Null when the cursor is empty or the provider has no SIZE column.
            if (c.moveToFirst() && nameIndex != -1) c.getLong(nameIndex) else null
        }
    }

    // Function to get the file type from a URI
    fun getFileType(uri: Uri?, contentResolver: ContentResolver): String? {
        if (uri == null) return null
        return contentResolver.getType(uri)
    }
}
