/*
 * Pairs a photo's content Uri with a flag for whether it has been sent.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.domain.model

import android.net.Uri

data class WeeklyPhotoReportPhoto(val uri: Uri, val isSend: Boolean)
