/*
 * Declares the data source the shop-list use cases call for shops, templates, checklists and user
 * info, each method a suspend function returning a Result. The two checklist-creation methods take
 * the same shops, template id and date and differ only in which creation path they request;
 * callers read the CreateChecklist value to learn which outcome occurred.
 */
package ru.privitro.wrs.shoplist.domain.repository

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist

interface ShopListRepository {
    suspend fun saveShops(shops: List<Shop>): Result<Unit>
    suspend fun getShops(userId: Int): Result<List<Shop>>
    suspend fun getShopsOrdered(): Result<List<Shop>>
    suspend fun createCheckLists(
        shops: List<Shop>,
        templateId: Long,
        saveDate: Instant,
    ): Result<CreateChecklist>

    suspend fun createChecklistsForInspector(
        shops: List<Shop>,
        templateId: Long,
        saveDate: Instant,
    ): Result<CreateChecklist>

    suspend fun getUserInfo(): Result<Long>
    suspend fun getTemplates(): Result<List<Template>>
    suspend fun getActualTemplates(currentTime: Instant): Result<List<Template>>
    /**
     * day, month (zero-based) and year are Int, unlike the Instant used by other methods.
     */
    suspend fun getFilteredChecklistsByTemplateId(
        templateId: Long,
        day: Int,
        month: Int,
        year: Int,
    ): Result<List<Checklist>>
}
