/*
 * Resolves an image, keyed by a numeric id and a uuid, to either a URL string or a File.
 */
package ru.privitro.wrs.domain.files

import java.io.File

interface FileSystem {
    fun getImageUrl(id: Long, uuid: String): String

    fun getImageFile(id: Long, uuid: String): File
}
