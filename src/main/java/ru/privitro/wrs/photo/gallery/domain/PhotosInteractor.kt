/*
 * Builds the list of gallery models for one checklist, either for a single question or grouped by
 * category, by merging photos stored on the device with photo paths reported by the server.
 * PhotosInteractor binds a set of use cases to the checkListId and questionId it is constructed
 * with. getCheckList should run first, because it caches the checklist whose status decides, in
 * the title, the delete check and both fill methods, whether the checklist counts as finished.
 * While it is not finished, local photos come first and server paths already covered by a local
 * photo are dropped; once finished, only server photos are listed. Several Result-returning calls
 * fall back to an empty list or null on failure instead of throwing.
 */
package ru.privitro.wrs.photo.gallery.domain

import java.io.File
import java.util.Date
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.util.date.getStringDate
import ru.privitro.wrs.domain.categories.GetCheckListCategoriesUseCase
import ru.privitro.wrs.domain.checklist.usecases.GetCheckListUseCase
import ru.privitro.wrs.domain.files.FileSystem
import ru.privitro.wrs.domain.question.GetQuestionsUseCase
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.CheckPhotoDeleteProhibitedUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteLocalPhotoUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.DeleteRemotePhotoUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetDirectorPhotosUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotoByTimeUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForCheckListUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetPhotosForQuestionUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.photos.GetSupervisorPhotosUseCase
import ru.privitro.wrs.photo.gallery.domain.usecases.question.GetQuestionByIdAndCheckListIdUseCase
import ru.privitro.wrs.ui.list.ChecklistModel

class PhotosInteractor(
    private val checkListId: Long,
    private val questionId: Long,
    private val appSettings: AppSettings,
    private val getCheckListUseCase: GetCheckListUseCase,
    private val getPhotosForCheckListUseCase: GetPhotosForCheckListUseCase,
    private val getCheckListCategoriesUseCase: GetCheckListCategoriesUseCase,
    private val getQuestionsUseCase: GetQuestionsUseCase,
    private val getQuestionByIdAndCheckListIdUseCase: GetQuestionByIdAndCheckListIdUseCase,
    private val getPhotosForQuestionUseCase: GetPhotosForQuestionUseCase,
    private val getPhotoByTimeUseCase: GetPhotoByTimeUseCase,
    private val deleteLocalPhotoUseCase: DeleteLocalPhotoUseCase,
    private val getSupervisorPhotosUseCase: GetSupervisorPhotosUseCase,
    private val getDirectorPhotosUseCase: GetDirectorPhotosUseCase,
    private val deleteRemotePhotoUseCase: DeleteRemotePhotoUseCase,
    private val checkPhotoDeleteProhibitedUseCase: CheckPhotoDeleteProhibitedUseCase,
    private val fileSystem: FileSystem,
) {
    /**
     * Set only by getCheckList; while it is null the title is empty and the state is derived from
     * a null status name.
     */
    private var checkList: Checklist? = null

    /**
     * Reloads and overwrites the cache on every call, and a failed load resets it to null.
     */
    suspend fun getCheckList(): Checklist? {
        checkList = getCheckListUseCase.execute(checkListId).getOrNull()
        return checkList
    }

    suspend fun getCheckListPhotos(): List<Photo> = getPhotosForCheckListUseCase.execute(checkListId)
        .getOrElse { emptyList() }

    suspend fun getCheckListCategories(): List<Category>? =
        getCheckListCategoriesUseCase.execute(checkListId).getOrNull()

    suspend fun getQuestions(
        categoryId: Long
    ): List<Question> = getQuestionsUseCase.execute(checkListId, categoryId)

    suspend fun getQuestionByCheckListId(): Question? =
        getQuestionByIdAndCheckListIdUseCase.execute(checkListId, questionId).getOrNull()

    /**
     * A negative checklist id returns an empty list without calling the use case.
     */
    suspend fun getSupervisorPhotoNames(
        questionId: Long
    ): List<String> {
        if (checkListId < 0) return emptyList()
        return getSupervisorPhotosUseCase.execute(checkListId, questionId)
            .getOrElse { emptyList() }
    }

    private suspend fun getPhotosForQuestion(): List<Photo> {
        return getPhotosForQuestionUseCase.execute(checkListId, questionId).getOrElse { emptyList() }
    }

    private suspend fun getDirectorPhotoNames(
        questionId: Long
    ): List<String> {
        if (checkListId < 0) return emptyList()
        return getDirectorPhotosUseCase.execute(checkListId, questionId).getOrElse { emptyList() }
    }

    /**
     * Uses its own arguments rather than the constructor ids, and returns false both when the use
     * case fails and when the response is not successful.
     */
    suspend fun deleteRemotePhoto(checkListId: Long, questionId: Long, uuid: String): Boolean {
        val response = deleteRemotePhotoUseCase.execute(checkListId, questionId, uuid).getOrNull()
        return response?.isSuccessful ?: false
    }

    suspend fun getPhotoByTime(questionId: Long, time: Long): Result<Photo> =
        getPhotoByTimeUseCase.execute(checkListId, questionId, time)

    /**
     * The file is removed before the stored record, and File.delete's boolean result is ignored,
     * so the record is still removed when the file is already gone.
     */
    suspend fun deleteLocalPhoto(checkListId: Long, questionId: Long, uuid: String, time: Long) {
        getImageFile(checkListId, uuid).delete()
        deleteLocalPhotoUseCase.execute(checkListId, questionId, time)
    }

    fun getCheckListTitle(): String {
        val shopName = checkList?.shopName ?: ""
        val templateName = checkList?.templateName ?: ""
        // For example, shopName "A" with an empty templateName gives "A - ", while both empty
        // gives "".
        return if (shopName.isNotEmpty() || templateName.isNotEmpty()) "$shopName - $templateName" else ""
    }

    fun isPhotoDeleteProhibited(): Boolean = checkPhotoDeleteProhibitedUseCase.execute(
        getCheckListState()
    )

    /**
     * Only exactly -1 means no single question; any other value, including other negatives, counts
     * as one.
     */
    fun isQuestionPhotos(): Boolean = questionId != -1L

    suspend fun fillDataWithQuestionId(
        urls: List<String>,
        question: Question,
        models: MutableList<GalleryModel>
    ) {
        // When finished, every url becomes a remote model without deduplication, with empty names,
        // and the question title is added only if there is at least one url.
        if (getCheckListState().isFinished) {
            if (urls.isNotEmpty()) {
                models.add(GalleryModel.TitleModel(question.name ?: "", isMajorTitle = false))
            }
            urls.forEach { url ->
                models.add(
                    GalleryModel.RemotePhotoModel(
                        checkListId = checkListId,
                        questionId = question.id,
                        url = getHttpImageUrl(url),
                        link = url,
                        isFinished = true,
                        name = ""
                    )
                )
            }
        } else {
            // Local photos are looked up with the constructor's questionId, while the models are
            // tagged with question.id.
            val myPhotos = getPhotosForQuestion()
            if (myPhotos.isNotEmpty()) models.add(
                GalleryModel.TitleModel(
                    question.name ?: "", isMajorTitle = false
                )
            )
            models.addAll(myPhotos.map { photo ->
                GalleryModel.LocalPhotoModel(
                    checkListId = checkListId,
                    questionId = question.id,
                    srcTime = photo.time,
                    timeText = getStringDate(
                        Date(photo.time),
                        "dd.MM.yyyy HH:mm"
                    ),
                    photoUuid = photo.uuid,
                    url = getImageUrl(checkListId, photo.uuid),
                    originalPath = photo.externalUid,
                    isFinished = false,
                    name = ""
                )
            })
            // addPhotosFromServer adds its own title when any url survives filtering, so a
            // question with both local and new server photos gets two subtitles.
            addPhotosFromServer(models, urls, checkListId, question.name ?: "", question.id)
        }
    }

    suspend fun fillDataWithoutQuestionId(
        categories: List<Category>,
        models: MutableList<GalleryModel>
    ) {
        // Besides returning the map, this appends checklist-level photos with question id -1 to
        // models, ahead of all category content.
        val localMap: Map<Long, List<GalleryModel>> = getCheckListPhotoMap(models)
        categories.forEach { category ->
            val localModels = mutableListOf<GalleryModel>()
            getQuestions(category.id).forEach { question ->
                if (localMap.containsKey(question.id)) {
                    val localList = localMap[question.id]
                    // localModels is per category, so the category's major title is added once,
                    // before its first question content.
                    if (localModels.isEmpty()) {
                        localModels.add(GalleryModel.TitleModel(category.name, isMajorTitle = true))
                    }
                    val questionName = question.name ?: ""
                    // Local photo copies take the question's name; any other model is kept
                    // unchanged.
                    val mapped = localList?.map {
                        when (it) {
                            is GalleryModel.LocalPhotoModel -> it.copy(name = questionName)
                            else -> it
                        }
                    }
                    mapped?.let {
                        // An empty question name skips the subtitle, but the photos are still
                        // added.
                        if (questionName.isNotEmpty()) {
                            localModels.add(GalleryModel.TitleModel(questionName, isMajorTitle = false))
                        }
                        localModels.addAll(it)
                    }
                }

                // Server lookups run per question; an exception is printed and swallowed, so one
                // failing question does not stop the remaining questions or categories.
                try {
                    val remoteList = mutableListOf<String>()
                    if (checkListId >= 0) {
                        remoteList.addAll(getSupervisorPhotoNames(question.id))
                        remoteList.addAll(getDirectorPhotoNames(question.id))
                    }
                    // The major title is added here only when no local content already created it
                    // for this category.
                    if (localModels.isEmpty() && remoteList.isNotEmpty()) {
                        localModels.add(
                            GalleryModel.TitleModel(
                                category.name, isMajorTitle = true
                            )
                        )
                    }
                    // Filtering sees only this category's localModels, so a local photo listed
                    // under another category does not hide a matching server url here.
                    addPhotosFromServer(
                        localModels,
                        remoteList,
                        checkListId,
                        question.name ?: "", question.id
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // A category with no local or server content contributes nothing, not even a title.
            models.addAll(localModels)
        }
    }

    private fun getImageUrl(checkListId: Long, uuid: String): String =
        fileSystem.getImageUrl(checkListId, uuid)

    private fun getHttpImageUrl(s: String) = "https://${appSettings.server}/$s"

    private fun getImageFile(checkListId: Long, uuid: String): File =
        fileSystem.getImageFile(checkListId, uuid)

    /**
     * Maps the cached checklist's status name through ChecklistModel.Status to a State, so it
     * reflects the last getCheckList call.
     */
    private fun getCheckListState() =
        State.fromString(ChecklistModel.Status.get(checkList?.statusName).name)

    // Groups local photos by question id; photos with question id -1 are added to models directly
    private suspend fun getCheckListPhotoMap(models: MutableList<GalleryModel>): Map<Long, List<GalleryModel>> {
        val map = mutableMapOf<Long, MutableList<GalleryModel>>()
        // A finished checklist yields an empty map and adds no checklist-level photos, leaving
        // only server photos in the category view.
        if (getCheckListState().isFinished == true) return map
        getCheckListPhotos().forEach { it: Photo ->

            val currentList = map.getOrPut(it.questionId) { mutableListOf() }
            currentList.add(
                GalleryModel.LocalPhotoModel(
                    checkListId = checkListId,
                    questionId = it.questionId,
                    srcTime = it.time,
                    timeText = getStringDate(Date(it.time), "dd.MM.yyyy HH:mm"),
                    photoUuid = it.uuid,
                    url = getImageUrl(checkListId, it.uuid),
                    originalPath = it.externalUid,
                    isFinished = false,
                    name = ""
                )
            )
        }
        // The -1 entry also stays in the returned map; callers look up only the question ids of
        // their categories.
        val checkListLocalPhotos = map[-1L]
        checkListLocalPhotos?.let { models.addAll(it) }
        return map
    }

    private fun addPhotosFromServer(
        models: MutableList<GalleryModel>,
        urls: List<String>,
        checkListId: Long,
        name: String,
        questionId: Long
    ) {
        // Skip server photos that are already present as local photos
        val filteredUrls = urls.filter { url ->
            models.none { it is GalleryModel.LocalPhotoModel && url.contains(it.originalPath.toString()) }
        }
        // The title flag limits each call to one subtitle, added only before the first url that
        // survives filtering; if a local photo's originalPath is "123" and the only url is
        // "x/123.jpg", the url is filtered out and no title is added.
        var isAddedTitle = false
        filteredUrls.forEach { url ->
            if (!isAddedTitle) {
                models.add(GalleryModel.TitleModel(name, isMajorTitle = false))
                isAddedTitle = true
            }
            // Server models are always marked finished and take the question name given by the
            // caller.
            models.add(
                GalleryModel.RemotePhotoModel(
                    checkListId = checkListId,
                    questionId = questionId,
                    url = getHttpImageUrl(url),
                    link = url,
                    isFinished = true,
                    name = name,
                )
            )
        }
    }
}
