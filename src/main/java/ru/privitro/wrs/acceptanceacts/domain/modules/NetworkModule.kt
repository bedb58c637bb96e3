/*
 * Declares the server calls for acts, each a suspend function keyed by the act id string. It
 * covers paged listing, preview and full info, downloading or creating a template, and uploading
 * task results and photos.
 */
package ru.privitro.wrs.acceptanceacts.domain.modules

import kotlin.jvm.Throws
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ParsingException
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActPreviewInfo
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ActsPage
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto
import ru.privitro.wrs.acceptanceacts.domain.models.TaskUpload

interface NetworkModule {
    suspend fun getActPreviewInfo(actId: String): ActPreviewInfo
    suspend fun downloadAct(actId: String): ActTemplate
    suspend fun getActFullInfo(actId: String): ActFullInfo
    suspend fun uploadPhotos(actId: String, taskNumberId: Long, photos: List<LocalPhoto>)
    suspend fun createAct(actId: String) : ActTemplate
    suspend fun uploadAct(actId: String, tasks: List<TaskUpload>)
    /**
     * The filter defaults to null. A call that leaves it out must name startPage and pageSize.
     */
    @Throws(ParsingException::class)
    suspend fun getActs(filter: ActsFilter? = null, startPage: Int, pageSize: Int) : ActsPage
}
