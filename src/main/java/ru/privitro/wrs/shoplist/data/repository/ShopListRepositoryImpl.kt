/*
 * Implements the shop-list repository by mixing remote calls through two APIs with Room reads and
 * writes, and each public method catches every Throwable and returns it as a Result failure
 * instead of throwing. Shops fetched from the server are cached with saveShops, which
 * getShopsOrdered later reads back in locality order. Checklists for common users are created on
 * the server. For inspectors, checklists are built locally in one transaction by copying the
 * template's category and question dictionaries under fresh negative ids.
 */
package ru.privitro.wrs.shoplist.data.repository

import androidx.room.withTransaction
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.checklists.data.request.CreateCheckListRequestDTO
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.core.util.UniqueNegativeIdProvider
import ru.privitro.wrs.data.api.AppApi
import ru.privitro.wrs.data.response.toShops
import ru.privitro.wrs.data.response.toTemplates
import ru.privitro.wrs.shoplist.data.api.ShopListApi
import ru.privitro.wrs.shoplist.data.mappers.toCategoryDBOForInspector
import ru.privitro.wrs.shoplist.data.mappers.toChecklistDBOForInspector
import ru.privitro.wrs.shoplist.data.mappers.toQuestionDBOForInspector
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class ShopListRepositoryImpl(
    private val appApi: AppApi,
    private val shopListApi: ShopListApi,
    private val wrsDB: WrsDB,
    private val appSettings: AppSettings
) : ShopListRepository {

    override suspend fun getTemplates(): Result<List<Template>> {
        return try {
            val templatesDTO = appApi.getTemplates()

            val templates = templatesDTO.toTemplates()
            Result.success(templates)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Picks the query by comparing UTC dates.
     */
    override suspend fun getActualTemplates(instant: Instant): Result<List<Template>> {
        return try {
            val today = Clock.System.now().toLocalDateTime(TimeZone.UTC).date
            // True only when the requested date is strictly before today's UTC date. For example,
            // if today is the 10th, a date on the 9th uses the backdate-allowing query, while the
            // 10th or any later date uses the ordinary planning query.
            val todayOrEarlier = instant.toLocalDateTime(TimeZone.UTC).date < today
            val actualTemplates =
                if (todayOrEarlier) wrsDB.templateDao.getTemplatesForPlanningAllowBackdate()
                else wrsDB.templateDao.getTemplatesForPlanning()

            // If the DAO returns null, `!!` throws a NullPointerException, and a null element
            // makes requireNoNulls throw. The catch below turns both into a failure.
            Result.success(actualTemplates!!.requireNoNulls())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getUserInfo(): Result<Long> {
        return try {
            // An account without a userId becomes a failure rather than a null result.
            val userId = appApi.getAccountInfo().userId ?: throw Exception("No such user")
            Result.success(userId)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getShops(type: Int): Result<List<Shop>> {
        return try {
            val response = appApi.getShops(type)

            val shops = response.toShops()
            Result.success(shops)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun saveShops(shops: List<Shop>): Result<Unit> {
        return try {
            // Clears the whole shop table first, so after success it holds exactly the passed
            // shops, with none left from earlier saves.
            wrsDB.shopDao.deleteAll()
            wrsDB.shopDao.insertAll(shops)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getShopsOrdered(): Result<List<Shop>> {
        return try {
            val shops = wrsDB.shopDao.getShopsOrderedByLocalitySap()
            Result.success(shops)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getFilteredChecklistsByTemplateId(
        templateId: Long,
        day: Int,
        month: Int,
        year: Int,
    ): Result<List<Checklist>> {
        return try {
            val checklists = wrsDB.checklistsDao.getFilteredCheckListsByTemplateId(
                templateId = templateId,
                resolveDay = day,
                resolveMon = month,
                resolveYear = year
            )
            // Same null handling as the template lookup: a null list or a null element ends as a
            // failure.
            Result.success(checklists!!.requireNoNulls())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun createCheckLists(
        shops: List<Shop>,
        templateId: Long,
        saveDate: Instant
    ): Result<CreateChecklist> {
        return try {
            // Builds one request per shop, all sharing the template, the resolve date and the user
            // id stored in settings. An empty shop list sends an empty request list.
            val createRQ = shops.map {
                CreateCheckListRequestDTO(
                    shopId = it.id,
                    templateId = templateId,
                    resolveDate = saveDate,
                    resolverId = appSettings.userId
                )
            }

            val response = shopListApi.createCheckList(createRQ)

            // Any non-2xx HTTP status becomes a failure whose message carries the status code.
            if (!response.isSuccessful) {
                throw Exception("Error response code ${response.code()}")
            }

            // Resets the stored checklist setting to -1, and only once the server has accepted the
            // request.
            appSettings.checklist = -1L
            Result.success(CreateChecklist.CreateForCommonUsersSuccess)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun createChecklistsForInspector(
        shops: List<Shop>,
        templateId: Long,
        saveDate: Instant
    ): Result<CreateChecklist> {
        return try {
            // Every insert below runs in one Room transaction. Any exception thrown inside,
            // including NoDictionaryDataException, rolls back the checklists, categories and
            // questions already written.
            wrsDB.withTransaction {
                //Получаем список чек-листов
                val template = wrsDB.templateDao.getTemplateById(templateId)
                    ?: throw NoSuchElementException("Template not found for id=$templateId")
                // Each shop gets its own checklist with a new negative id. A template with a null
                // name gets an empty name.
                val checklistsDO = shops.map {
                    it.toChecklistDBOForInspector(
                        id = UniqueNegativeIdProvider.generateId(),
                        templateId = templateId,
                        templateName = template.name ?: "",
                        resolverId = appSettings.userId,
                        savedDate = saveDate
                    )
                }
                wrsDB.checklistsDao.insertAll(checklistsDO)
                //Берем список категорий для переданного шаблона
                val categoryDictionaryDO =
                    wrsDB.categoryDictionaryDao.getByTemplateId(templateId)
                // A missing or empty category dictionary aborts the transaction. The exception is
                // reported to the caller as NoDictionaryData, not as a failure.
                if (categoryDictionaryDO.isNullOrEmpty()) {
                    throw NoDictionaryDataException()
                }
                checklistsDO.forEach { checklistDO ->
                    //Помещаем данные в категорию
                    val categoryDO = categoryDictionaryDO.map { it.toCategoryDBOForInspector(checklistId = checklistDO.id) }
                    wrsDB.categoryDao.insertCategories(categoryDO)
                    // Questions are looked up by the dictionary id the category came from, and
                    // attached to both the checklist id and the new category id.
                    categoryDO.forEach { category ->
                        //Берем список вопросов для категории
                        val questions = wrsDB.questionDictionaryDao
                            .getByCategoryDictionaryId(category.dictionaryId)!!
                            .map { it!!.toQuestionDBOForInspector(checklistDO.id, category.id) }
                        // A single category without dictionary questions cancels creation for all
                        // shops.
                        if (questions.isEmpty()) {
                            throw NoDictionaryDataException()
                        }
                        wrsDB.questionDao.insertQuestions(questions)
                    }
                }
            }
            Result.success(CreateChecklist.CreateForInspectorSuccess)
        } catch (e: NoDictionaryDataException) {
            Result.success(CreateChecklist.NoDictionaryData)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Serves only as an internal signal that breaks out of the transaction, and never leaves this
     * class.
     */
    private class NoDictionaryDataException : Exception()
}
