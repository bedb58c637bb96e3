/*
 * Syncs the local category and question dictionaries of one checklist template with the server
 * inside runCatching, so any thrown exception becomes a failed Result. The dictionary is fetched
 * once. Categories are inserted, updated or deleted by server category id, then read back from the
 * database so questions can be mapped against the stored category rows. Questions are then handled
 * the same way by server question id.
 */
package ru.privitro.wrs.core.data.repository.dictionaries

import ru.privitro.wrs.core.data.api.DictionaryApi
import ru.privitro.wrs.core.data.dao.CategoryDictionaryDao
import ru.privitro.wrs.core.data.dao.QuestionDictionaryDao
import ru.privitro.wrs.core.data.mappers.dictionaries.toCategoryDictionaryDBO
import ru.privitro.wrs.core.data.mappers.dictionaries.toQuestionDictionaryDBO
import ru.privitro.wrs.core.domain.repository.DictionaryRepository
import ru.privitro.wrs.core.util.SyncApiCallWrapper

class DictionaryRepositoryImpl(
    private val dictionaryApi: DictionaryApi,
    private val categoryDictionaryDao: CategoryDictionaryDao,
    private val questionDictionaryDao: QuestionDictionaryDao
) : DictionaryRepository {

    override suspend fun updateChecklistDictionaries(templateId: Long): Result<Unit> = runCatching {
        val categoriesDictionaryDTO =
            SyncApiCallWrapper.executeApiCall { dictionaryApi.getDictionaryData(templateId) }
        val entitiesInDb = categoryDictionaryDao.getByTemplateId(templateId)
        val categories = categoriesDictionaryDTO.map {
            it.toCategoryDictionaryDBO(templateId)
        }
        // Rows split by server category id: for example, stored ids 1 and 2 with server ids 2 and
        // 3 give an update of 2, an insert of 3, and the delete call at 33 receives ids 2 and 3.
        val categoriesCanUpdate = categories.filter { category ->
            entitiesInDb.any { it.serverCategoryId == category.serverCategoryId }
        }
        val categoriesCanSave = categories.filter { category ->
            entitiesInDb.none { it.serverCategoryId == category.serverCategoryId }
        }
        categoryDictionaryDao.insertAll(categoriesCanSave)
        categoryDictionaryDao.updateAll(categoriesCanUpdate)
        categoryDictionaryDao.deleteMissingCategories(categories.map { it.serverCategoryId })

        // The reload must follow the category writes, since question mapping reads these stored
        // rows.
        val categoryDBOs = categoryDictionaryDao.getByTemplateId(templateId)
        // Questions are matched against every stored question, not just this template's.
        val questionsInDb = questionDictionaryDao.getAll()
        val questions = categoriesDictionaryDTO.flatMap { categoryDTO ->
            categoryDTO.questions?.map {
                it.toQuestionDictionaryDBO(categoryDBOs)
            } ?: emptyList()
        }
        val questionsCanUpdate = questions.filter { question ->
            questionsInDb.any { it.serverQuestionId == question.serverQuestionId }
        }
        val questionsCanSave = questions.filter { question ->
            questionsInDb.none { it.serverQuestionId == question.serverQuestionId }
        }
        questionDictionaryDao.insertAll(questionsCanSave)
        questionDictionaryDao.updateAll(questionsCanUpdate)
        // Receives the server question ids from all categories of this fetch.
        questionDictionaryDao.deleteMissingQuestions(questions.map { it.serverQuestionId })
    }
}
