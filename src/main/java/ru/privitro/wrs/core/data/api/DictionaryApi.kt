/*
 * Retrofit declaration of a single suspending GET that returns a list of category dictionary
 * entries for a numeric id.
 */
package ru.privitro.wrs.core.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import ru.privitro.wrs.core.data.response.dictionary.category.CategoryDictionaryDTO

interface DictionaryApi {

    /**
     * The leading slash resolves this path from the host root, ignoring any path segments in
     * Retrofit's base URL.
     */
    @GET("/api/checklist/ssbDictionary/{id}")
    suspend fun getDictionaryData(
        @Path("id") id: Long,
    ): List<CategoryDictionaryDTO>
}
