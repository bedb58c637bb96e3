/*
 * Retrofit endpoint that posts a list of checklist DTOs with a gzip content-encoding header and
 * returns only the raw response, with no parsed body.
 */
package ru.privitro.wrs.shoplist.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.privitro.wrs.checklists.data.request.CreateCheckListRequestDTO

interface ShopListApi {
    @Headers("Content-Encoding: gzip")
    @POST("api/mobile/v31/create")
    suspend fun createCheckList(
        @Body checkList: List<CreateCheckListRequestDTO>
    ): Response<Unit>
}
