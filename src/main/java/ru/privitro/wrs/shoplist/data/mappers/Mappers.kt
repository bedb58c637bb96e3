/*
 * Builds local checklist, category and question models for a checklist created by an inspector,
 * from a shop and dictionary entries. The checklist gets planning status, accepted geo checks and
 * the offline flag. Categories and questions are copied from dictionaries and tied to the given
 * checklist id. The caller supplies every id, so the three models stay linked only if the same
 * checklistId is passed to each.
 */
package ru.privitro.wrs.shoplist.data.mappers

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.privitro.wrs.core.data.local.dictionaries.category.CategoryDictionaryDBO
import ru.privitro.wrs.core.data.local.dictionaries.question.QuestionDictionaryDBO
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.net.model.GeoCheck
import ru.privitro.wrs.core.util.date.getDateShortFormat

fun Shop.toChecklistDBOForInspector(
    id: Long,
    templateId: Long,
    templateName: String,
    resolverId: Int,
    savedDate: Instant
): Checklist {
    val shop = this
    // The date parts come from the UTC calendar date, so a save time near midnight can fall on a
    // different day than local time shows.
    val date = savedDate.toLocalDateTime(TimeZone.UTC).date
    val shopName = "${shop.locality} ${shop.sap} ${shop.address}"
    val resolveDateShortFormat = getDateShortFormat(savedDate)

    return Checklist().also {
        it.id = id
        it.resolveDate = savedDate.toEpochMilliseconds()
        it.templateId = templateId
        it.templateName = templateName
        it.shopId = shop.id
        it.shopName = shopName
        // Both names are uppercased for search. For example, template "Audit", shop name "City 123
        // Main" and id 5 give "AUDIT CITY 123 MAIN 5", followed by the short-format date.
        it.searchString = "${templateName.uppercase()} ${shopName.uppercase()} $id $resolveDateShortFormat"
        it.resolverId = resolverId.toLong()
        it.resolveDay = date.dayOfMonth
        // monthNumber is 1-based, so subtracting one gives a 0-based month; for example, March
        // becomes 2.
        it.resolveMon = date.monthNumber - 1
        it.resolveYear = date.year
        it.statusName = "PLANNING"
        it.mappedStatus = "PLANNING"
        it.geoCheckStart = GeoCheck.ACCEPT
        it.geoCheckFinish = GeoCheck.ACCEPT
        it.isOffline = true
        it.createdBy = resolverId.toLong()
    }
}

fun CategoryDictionaryDBO.toCategoryDBOForInspector(checklistId: Long): Category {
    val categoryDictionaryDBO = this
    // The arguments are positional, so their order must match the Category constructor.
    return Category(
        categoryDictionaryDBO.serverCategoryId,
        checklistId,
        categoryDictionaryDBO.localId,
        categoryDictionaryDBO.name,
        0
    )
}

fun QuestionDictionaryDBO.toQuestionDBOForInspector(checklistId: Long, categoryId: Long): Question {
    val questionDictionaryDBO = this
    val questionDBO = Question()
    questionDBO.id = questionDictionaryDBO.serverQuestionId
    questionDBO.checklistId = checklistId
    questionDBO.categoryId = categoryId
    questionDBO.name = questionDictionaryDBO.name
    questionDBO.controlType = questionDictionaryDBO.controlType
    questionDBO.required = questionDictionaryDBO.required
    questionDBO.blockChecklist = questionDictionaryDBO.blockChecklist
    questionDBO.blockCategory = questionDictionaryDBO.blockCategory
    questionDBO.acceptedByDirector = questionDictionaryDBO.acceptedByDirector
    questionDBO.change = questionDictionaryDBO.change
    questionDBO.daysForAction = questionDictionaryDBO.daysForAction
    questionDBO.daysForActionEditable = questionDictionaryDBO.daysForActionEditable
    questionDBO.answer = questionDictionaryDBO.answer
    // Supervisor and director comments, hint and attachmentRequired start as null rather than
    // being copied from the dictionary.
    questionDBO.commentsSupervisor = null
    questionDBO.commentsDirector = null
    questionDBO.orderInCategory = questionDictionaryDBO.orderInCategory
    questionDBO.hint = null
    questionDBO.weight = questionDictionaryDBO.weight
    questionDBO.numberOfIncidents = questionDictionaryDBO.numberOfIncidents
    questionDBO.hasPhotos = questionDictionaryDBO.hasPhotos
    questionDBO.attachmentRequired = null

    return questionDBO
}
