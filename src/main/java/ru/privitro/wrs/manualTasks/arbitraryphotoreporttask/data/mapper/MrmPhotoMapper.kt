/*
 * Converts MRM photo records between domain, database and network forms. The domain and database
 * models carry the same four fields, with the uri stored as a string. Photos picked locally and
 * photos read from a server response both start as unsent.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.mapper

import android.net.Uri

import ru.privitro.wrs.core.model.MrmPhotoDBO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.network.responses.ArbitraryResponseDTO
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoInfo

fun MrmPhotoDomainModel.toDBO(): MrmPhotoDBO = MrmPhotoDBO(
    taskId = responseTaskId,
    localUrl = uri.toString(),
    comment = comment.orEmpty(),
    isSend = isSend
)

fun MrmPhotoDBO.toDomainModel(): MrmPhotoDomainModel = MrmPhotoDomainModel(
    responseTaskId = taskId,
    uri = Uri.parse(localUrl),
    comment = comment,
    isSend = isSend
)

fun MrmPhotoInfo.toPhotoDomainModel(
    taskId: Long
): MrmPhotoDomainModel {
    // A newly picked photo starts with an empty comment and as unsent.
    return MrmPhotoDomainModel(
        responseTaskId = taskId,
        uri = photoUri,
        comment = "",
        isSend = false
    )
}

fun ArbitraryResponseDTO.toDomainModel(
    taskId: Long,
    server: String
): MrmPhotoDomainModel {
    return MrmPhotoDomainModel(
        responseTaskId = taskId,
        uri = Uri.parse(reference.getHttpsImageUrl(server)),
        comment = comment,
        isSend = false
    )
}

private fun String.getHttpsImageUrl(server: String): String = "https://$server/$this"
