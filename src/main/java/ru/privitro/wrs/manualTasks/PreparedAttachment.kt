/*
 * Serializable description of an attachment, with flags for conversion and deletion, whose
 * equality depends on the uri alone.
 */
package ru.privitro.wrs.manualTasks

import java.io.Serializable

data class PreparedAttachment(
    val type: Int,
    val uri: String,
    val needConvert: Boolean,
    val shouldBeDeleted: Boolean
) : Serializable {
    // Attachments are identified by their uri only
    override fun equals(other: Any?): Boolean {
        return if (other is PreparedAttachment) uri == other.uri
        else false
    }

    /**
     * Hashing only the uri keeps hashCode consistent with equals, so two entries with the same uri
     * but different flags collapse into one in a set.
     */
    override fun hashCode(): Int = uri.hashCode()

}
