/*
 * Retrofit suspend endpoints for banners: content comes back grouped by block, and attachments are
 * fetched by content id.
 */
package ru.privitro.wrs.ui.list.data.network

import retrofit2.http.GET
import retrofit2.http.Query

interface BannersApi {

    /**
     * The leading slash resolves this path from the host root. Retrofit repeats bannerBlock for
     * each list element, so [a, b] becomes bannerBlock=a&bannerBlock=b.
     */
    @GET("/api/fpabanners/content")
    suspend fun getBanners(
        @Query("platform") platform: String,
        @Query("balanceUnit") balanceUnit: String,
        @Query("bannerBlock") bannerBlocks: List<String>,
        @Query("date") date: String
    ): List<BannersContentResponseDTO>


    @GET("/api/fpabanners/attachment")
    suspend fun getBannerAttachments(
        @Query("contentId") contentId: Int
    ): List<BannerAttachmentResponseDTO>
}
