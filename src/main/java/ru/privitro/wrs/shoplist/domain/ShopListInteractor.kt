/*
 * Coordinates the shop-list screen's data work by forwarding to injected use cases: loading
 * templates and linked shops, saving them, and creating checklists for chosen shops. Templates are
 * saved first and then re-read as the set that is actual for a given instant, while the offline
 * path only does the re-read. Checklist creation branches on the saved user's inspector flag, and
 * only non-inspectors are gated on network availability. configureShops marks shops as disabled,
 * planned or selected in place, then optionally narrows them by a text query.
 */
package ru.privitro.wrs.shoplist.domain

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.core.model.Template
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCase
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist
import ru.privitro.wrs.shoplist.domain.model.SavedUserInfo
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistUseCase
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistsForInspectorUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetActualTemplatesUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetFilteredChecklistsByTemplateIdUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetLinkedShopsUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetShopsOrderedUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetTemplatesUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetUserInfoUseCase
import ru.privitro.wrs.shoplist.domain.usecases.SaveLinkedShopsUseCase

class ShopListInteractor(
    private val getTemplatesUseCase: GetTemplatesUseCase,
    private val getActualTemplatesUseCase: GetActualTemplatesUseCase,
    private val getLinkedShopsUseCase: GetLinkedShopsUseCase,
    private val saveLinkedShopsUseCase: SaveLinkedShopsUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val updateTemplatesUseCase: UpdateTemplatesUseCase,
    private val getShopsOrderedUseCase: GetShopsOrderedUseCase,
    private val getFilteredCheckListsByTemplateIdUseCase: GetFilteredChecklistsByTemplateIdUseCase,
    private val createChecklistUseCase: CreateChecklistUseCase,
    private val createChecklistsForInspectorUseCase: CreateChecklistsForInspectorUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val savedUserInfo: SavedUserInfo,
) {
    /**
     * Read from savedUserInfo on every access, so it decides the branch createChecklists takes at
     * the moment of the call.
     */
    val isInspector: Boolean
        get() = savedUserInfo.isInspector

    val savedUserId: Int
        get() = savedUserInfo.userId


    suspend fun loadTemplates(): Result<List<Template>> = getTemplatesUseCase.execute()

    suspend fun saveTemplatesAndGetActual(
        templates: List<Template>,
        currentDate: Instant,
    ): Result<List<Template>> {
        // The save result gates the read: if storing fails, the actual templates are not queried
        // and a generic failure is returned in place of the save's own error.
        val updateTemplates = updateTemplatesUseCase.execute(templates)
        return if (updateTemplates.isSuccess) {
            getActualTemplatesUseCase.execute(currentDate)
        } else {
            Result.failure(Exception("Failure saving templates in database"))
        }
    }

    /**
     * Same read as the tail of saveTemplatesAndGetActual, without storing fresh templates first.
     */
    suspend fun getTemplatesOffline(currentDate: Instant): Result<List<Template>> =
        getActualTemplatesUseCase.execute(currentDate)

    suspend fun loadLinkedShops(userId: Int): Result<List<Shop>> =
        getLinkedShopsUseCase.execute(userId)

    suspend fun saveLinkedShops(shops: List<Shop>): Result<Unit> =
        saveLinkedShopsUseCase.execute(shops)

    suspend fun getUserInfo(): Result<Long> = getUserInfoUseCase.execute()

    suspend fun getShopsOrdered(): Result<List<Shop>> = getShopsOrderedUseCase.execute()


    suspend fun createChecklists(
        selectedShops: List<Shop>,
        templateId: Long,
        journeyPlanDate: Instant,
    ): Result<CreateChecklist> =
        if (!isInspector) {
            // Inspectors skip this check; for other users creation is attempted only when the
            // network use case reports a connection.
            if (checkNetworkAvailableUseCase.execute()) {
                createChecklistUseCase.execute(
                    selectedShops = selectedShops,
                    templateId = templateId,
                    journeyPlanDate = journeyPlanDate
                )
            } else {
                // An offline user gets a synthetic HTTP 503 error wrapped in HttpException, so
                // callers can handle it like a server-side failure of the create call.
                Result.failure(
                    HttpException(
                        Response.error<Any>(
                            503,
                            "No connection".toResponseBody("plain/text".toMediaTypeOrNull())
                        )
                    )
                )
            }
        } else {
            // Inspector creation is delegated with the same shops, template id and plan date,
            // without any network check.
            createChecklistsForInspectorUseCase.execute(
                selectedShops = selectedShops,
                templateId = templateId,
                journeyPlanDate = journeyPlanDate
            )
        }

    suspend fun configureShops(
        shops: List<Shop>,
        selectedTemplate: Template?,
        selectedShops: Set<Long>,
        filterQuery: String,
        currentDate: Instant,
    ): List<Shop> {
        //проверяет выбранные и запланированные магазины и добавляет эти поля в Shop
        val templateId = selectedTemplate?.id ?: -1L
        // With no template the id falls back to -1, every shop is disabled and no planned-shop
        // lookup runs; onEach mutates the shops and returns the same list.
        val matchWithPlannedShops = if (templateId == -1L) {
            shops.onEach { it.enabled = false }
        } else {
            // The date is taken in UTC, so near midnight the day can differ from the device's
            // local day.
            val now = currentDate.toLocalDateTime(TimeZone.UTC)
            // Month is passed zero-based: monthNumber runs 1 to 12, so a March instant sends month
            // 2 along with its day of month and year.
            val getFilteredChecklists = getFilteredCheckLists(
                templateId = templateId,
                dayOfMonth = now.date.dayOfMonth,
                month = now.date.monthNumber - 1,
                year = now.date.year
            ).run {
                // A failed lookup collapses to an empty list, so no shop is marked planned and the
                // error does not surface.
                if (isSuccess)
                    if (isFailure) emptyList()
                    else getOrThrow()
                else emptyList()
            }
            // Checklists without a shopId are dropped; a shop counts as planned if any checklist
            // for the template on that day names its id.
            val plannedShops = getFilteredChecklists.mapNotNull { it.shopId }
            shops.onEach { shop ->
                if (shop.id in plannedShops)
                    // planned is only raised here, never cleared, so a flag already true on an
                    // incoming Shop stays true.
                    shop.planned = true
            }
        }
        // Each selected id marks the first shop with that id; ids with no matching shop are
        // ignored.
        selectedShops.forEach { selectedShop ->
            matchWithPlannedShops.firstOrNull { it.id == selectedShop }?.run {
                this.selected = true
            }
        }

        // An empty query returns all shops; otherwise a shop is kept if its address, locality or
        // sap contains the query ignoring case, so "len" matches an address containing "Lenina".
        return if (filterQuery.isNotEmpty()) {
            matchWithPlannedShops.filter { shop ->
                shop.address.contains(filterQuery, ignoreCase = true) ||
                        shop.locality.contains(filterQuery, ignoreCase = true) ||
                        shop.sap.contains(filterQuery, ignoreCase = true)
            }
        } else {
            matchWithPlannedShops
        }
    }

    /**
     * Thin wrapper that passes dayOfMonth as the use case's day parameter.
     */
    private suspend fun getFilteredCheckLists(
        templateId: Long,
        dayOfMonth: Int,
        month: Int,
        year: Int
    ): Result<List<Checklist>> =
        getFilteredCheckListsByTemplateIdUseCase.execute(
            templateId = templateId,
            day = dayOfMonth,
            month = month,
            year = year
        )
}
