/*
 * Loads and saves the data a category screen needs for one checklist and one category, both fixed
 * at construction, by handing each step to an injected use case. The loaded checklist is cached,
 * and isBlocked, saveQuestionChanges, getTemplateId and fillBufferQuestions read that cache, so
 * getCheckList or getLastCheckListInfo should run first. A typical path is getQuestions, then
 * getLastCheckListInfo, then fillBufferQuestions to build a caller-owned buffer, and
 * saveQuestionChanges to persist edits.
 */
package ru.privitro.wrs.ui.category.domain

import java.io.File
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.domain.checklist.usecases.GetCheckListUseCase
import ru.privitro.wrs.domain.question.GetQuestionsUseCase
import ru.privitro.wrs.ui.category.domain.category.GetCategoryUseCase
import ru.privitro.wrs.ui.category.domain.category.GetNextCategoryIdUseCase
import ru.privitro.wrs.ui.category.domain.checklist.CheckGradeIsWeightedUseCase
import ru.privitro.wrs.ui.category.domain.checklist.CheckSupervisorCommentNecessityUseCase
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListInfoUseCase
import ru.privitro.wrs.ui.category.domain.checklist.GetLastCheckListStatusUseCase
import ru.privitro.wrs.ui.category.domain.checklist.UpdateLastModifiedDateUseCase
import ru.privitro.wrs.ui.category.domain.photo.AddPhotoUseCase
import ru.privitro.wrs.ui.category.domain.photo.GetPhotoCountUseCase
import ru.privitro.wrs.ui.category.domain.photo.LoadPhotoAccessUseCase
import ru.privitro.wrs.ui.category.domain.question.UpdateQuestionsUseCase
import ru.privitro.wrs.ui.category.model.BufferQuestion
import ru.privitro.wrs.ui.category.model.LastCheckListInfo
import ru.privitro.wrs.ui.category.model.LastCheckListStatus
import ru.privitro.wrs.ui.category.model.toBufferQuestion

class CategoryInteractor(
    val checkListId: Long,
    val categoryId: Long,

    private val getCategoryUseCase: GetCategoryUseCase,
    private val getCheckListUseCase: GetCheckListUseCase,
    private val getNextCategoryIdUseCase: GetNextCategoryIdUseCase,
    private val getQuestionsUseCase: GetQuestionsUseCase,
    private val checkSupervisorCommentNecessityUseCase: CheckSupervisorCommentNecessityUseCase,
    private val getLastCheckListInfoUseCase: GetLastCheckListInfoUseCase,
    private val getLastCheckListStatusUseCase: GetLastCheckListStatusUseCase,
    private val checkGradeIsWeightedUseCase: CheckGradeIsWeightedUseCase,
    private val addPhotoUseCase: AddPhotoUseCase,
    private val getPhotoCountUseCase: GetPhotoCountUseCase,
    private val loadPhotoAccessUseCase: LoadPhotoAccessUseCase,
    private val updateQuestionsUseCase: UpdateQuestionsUseCase,
    private val updateLastModifiedDateUseCase: UpdateLastModifiedDateUseCase,
) {
    private var category: Category? = null
    /**
     * Stays null until a load succeeds. A failed reload sets it back to null.
     */
    private var checklist: Checklist? = null
    /**
     * Null means the supervisor-comment check has not been queried yet. The field is public, so a
     * value set from outside is kept by the private check below.
     */
    var isSupervisorCommentRequired: Boolean? = null

    suspend fun getCategory(): Category? {
        // Each call fetches again and overwrites the cached category.
        category = getCategoryUseCase.execute(checkListId, categoryId)
        return category
    }

    suspend fun getCheckList(): Checklist? {
        // getOrNull gives null when no checklist comes back, and that null replaces any earlier
        // cached checklist.
        checklist = getCheckListUseCase.execute(checkListId).getOrNull()
        return checklist
    }

    suspend fun getNextCategoryId(): Long = getNextCategoryIdUseCase.execute(checkListId, categoryId)

    // Blocked when the checklist is assigned to a resolver other than the given user
    fun isBlocked(userId: Long): Boolean = checklist?.resolverId?.let { userId != it } ?: false

    suspend fun getQuestions(): List<Question> = getQuestionsUseCase.execute(checkListId, categoryId)

    suspend fun getLastCheckListInfo(): LastCheckListInfo {
        if (checklist == null) checklist = getCheckList()
        // If the checklist still cannot be loaded, -1 ids are returned instead of calling the use
        // case. The null check here is what the !! below relies on.
        return if (checklist == null) LastCheckListInfo(-1L, -1L, -1L)
        else getLastCheckListInfoUseCase.execute(checklist!!)
    }

    suspend fun getLastCheckListStatus(lastCheckListId: Long, questionId: Long): LastCheckListStatus =
        getLastCheckListStatusUseCase.execute(lastCheckListId, questionId)

    suspend fun isWeighted(): Boolean = checkGradeIsWeightedUseCase.execute(checkListId)

    suspend fun savePhoto(
        file: File,
        checklistId: Long,
        questionId: Long,
        uploaded: Boolean = false,
        photoOriginPath: String? = null
    ) {
        // This uses the checklistId argument, not the constructor's checkListId.
        addPhotoUseCase.execute(file, checklistId, questionId, uploaded, photoOriginPath)
    }

    /**
     * Counts photos under the constructor's checkListId.
     */
    suspend fun getPhotoCount(questionId: Long): Int =
        getPhotoCountUseCase.execute(checkListId, questionId)

    suspend fun saveQuestionChanges(list: List<Question>) {
        updateQuestionsUseCase.execute(list)
        // The last-modified update runs after the questions are written. When no checklist is
        // cached, it is treated as not offline.
        updateLastModifiedDateUseCase.execute(checkListId, checklist?.isOffline ?: false)
    }

    suspend fun fillBufferQuestions(
        list: List<Question>,
        bufferQuestions: ArrayList<BufferQuestion>,
        lastCheckListInfo: LastCheckListInfo
    ) {
        // Clearing first makes repeated calls replace the contents rather than append. If no
        // checklist is cached, the buffer is left empty.
        bufferQuestions.clear()
        // This is read before the next line loads a missing checklist, so without a prior load it
        // is -1.
        val checkListTemplateId = getTemplateId()
        val needSupervisorComment = isSupervisorCommentRequired()
        val isLoadPhotoInCheckProhibited = loadPhotoAccess()
        checklist?.let {
            // Each question makes two suspend lookups in order, a photo count and a last status.
            // For example, 10 questions lead to 20 calls. When getLastCheckListInfo returned its
            // fallback, the status is looked up with lastCheckListId -1.
            list.map { question ->
                bufferQuestions.add(
                    question.toBufferQuestion(
                        checkListTemplateId = checkListTemplateId,
                        checkList = it,
                        lastCheckListInfo = lastCheckListInfo,
                        photosCount = getPhotoCount(question.id),
                        lastCheckListStatus = getLastCheckListStatus(
                            lastCheckListInfo.lastCheckListId,
                            question.id
                        ),
                        needSupervisorComment = needSupervisorComment,
                        isLoadPhotoInCheckProhibited = isLoadPhotoInCheckProhibited
                    )
                )
            }
        }
    }

    private suspend fun isSupervisorCommentRequired(): Boolean {
        if (checklist == null) checklist = getCheckList()
        val currentChecklist = checklist
        // Only queried once; a value already set is kept
        if (currentChecklist != null && isSupervisorCommentRequired == null)
            isSupervisorCommentRequired = checkSupervisorCommentNecessityUseCase
                .execute(currentChecklist.templateId ?: -1L)
        // Gives false when the checklist could not be loaded.
        return isSupervisorCommentRequired ?: false
    }

    private suspend fun loadPhotoAccess(): Boolean = loadPhotoAccessUseCase.execute(checkListId)

    /**
     * Returns -1 when either the checklist or its templateId is missing.
     */
    private fun getTemplateId(): Long = checklist?.templateId ?: -1L
}
