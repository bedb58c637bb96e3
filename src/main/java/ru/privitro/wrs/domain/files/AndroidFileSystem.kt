/*
 * Implements FileSystem on Android by passing each call, together with the stored Context, to the
 * PhotoUtil helper of the same name. The results come back unchanged.
 */
package ru.privitro.wrs.domain.files

import android.content.Context
import java.io.File
import ru.privitro.wrs.util.PhotoUtil

class AndroidFileSystem(private val context: Context) : FileSystem {

    override fun getImageUrl(id: Long, uuid: String): String = PhotoUtil.getImageUrl(context, id, uuid)

    override fun getImageFile(id: Long, uuid: String): File = PhotoUtil.getImageFile(context, id, uuid)
}
