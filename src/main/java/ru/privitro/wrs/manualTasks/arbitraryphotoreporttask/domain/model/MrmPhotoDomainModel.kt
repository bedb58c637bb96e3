/*
 * Carries one task photo: response id, URI, optional comment and sent flag.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model

import android.net.Uri

data class MrmPhotoDomainModel(val responseTaskId: Long, val uri: Uri, val comment: String?, val isSend: Boolean)
