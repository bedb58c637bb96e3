/*
 * Implements the network layer on Retrofit, OkHttp and Moshi, building one RetrofitInterface proxy
 * when the object is constructed and sending every call through it. The public suspend methods
 * turn domain inputs into request shapes and return the decoded models. Each request passes
 * through four interceptors, added in a fixed order: server URL, errors, headers, then re-auth.
 * getActs is the one method that reads raw response data, combining the list body with four
 * pagination headers into a page.
 */
package ru.privitro.wrs.acceptanceacts.data.network

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.privitro.wrs.acceptanceacts.data.network.adapters.ActStatusAdapter
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayToDataAdapter
import ru.privitro.wrs.acceptanceacts.data.network.adapters.PhotoRequirementAdapter
import ru.privitro.wrs.acceptanceacts.data.network.adapters.TaskTypeAdapter
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActFullInfo
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActPreviewInfo
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiActTemplate
import ru.privitro.wrs.acceptanceacts.data.network.models.MoshiTaskUpload
import ru.privitro.wrs.acceptanceacts.data.network.models.RetrofitActsPage
import ru.privitro.wrs.acceptanceacts.domain.exceptions.ParsingException
import ru.privitro.wrs.acceptanceacts.domain.models.ActsFilter
import ru.privitro.wrs.acceptanceacts.domain.models.ActsPage
import ru.privitro.wrs.acceptanceacts.domain.models.Configuration
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto
import ru.privitro.wrs.acceptanceacts.domain.models.TaskUpload
import ru.privitro.wrs.acceptanceacts.domain.modules.NetworkModule
import ru.privitro.wrs.core.net.ReAuthInterceptor
import ru.privitro.wrs.core.net.ServerURLInterceptor
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

class RetrofitNetworkModule(private val configuration: Configuration) : NetworkModule {

    companion object {
        private const val TIMEOUT = 60L
        private const val HEADER_X_AUTH_TOKEN = "x-auth-token"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val TOTAL_COUNT_HEADER = "x-total-count"
        private const val PAGE_SIZE_HEADER = "x-page-size"
        private const val PAGE_NUMBER_HEADER = "x-page-number"
        private const val PAGES_TOTAL_HEADER = "x-total-pages"
    }

    /**
     * Built with the device's default locale and shared by Moshi and the filter query in getActs,
     * so dates in query strings and in JSON bodies use the same format.
     */
    private val dayDataAdapter: DayToDataAdapter =
        DayToDataAdapter(Locale.getDefault())
    /**
     * Must stay after dayDataAdapter: property initializers run in declaration order, and
     * createService reaches createMoshi, which reads that adapter and would otherwise see null.
     */
    private val client: RetrofitInterface = createService()

    override suspend fun getActFullInfo(actId: String): MoshiActFullInfo {
        return client.getActFullInfo(actId)
    }

    override suspend fun getActPreviewInfo(actId: String): MoshiActPreviewInfo {
        return client.getActPreviewInfo(actId)
    }

    override suspend fun createAct(actId: String): MoshiActTemplate {
        return client.createAct(actId)
    }

    override suspend fun downloadAct(actId: String): MoshiActTemplate {
        return client.downloadAct(actId)
    }

    override suspend fun uploadPhotos(actId: String, taskNumberId: Long, photos: List<LocalPhoto>) {
        val simpleMediaType = "image/jpeg".toMediaTypeOrNull()

        // Each photo becomes its own part under the same field name "photos", named after the
        // file. The file is read when the request body is written, not here.
        val photosBody = photos.map { photo ->
            val file = File(photo.filePath)
            MultipartBody.Part.createFormData(
                "photos", file.name,
                file.asRequestBody(simpleMediaType)
            )
        }

        client.uploadPhotos(actId, taskNumberId, photosBody)
    }

    override suspend fun uploadAct(actId: String, taskUploads: List<TaskUpload>) {
        // Copies the domain upload field by field into the Moshi model, so a field added to
        // TaskUpload is not sent until it is mapped here too.
        val moshiTaskUploads = taskUploads.map {
            MoshiTaskUpload(
                taskNumberId = it.taskNumberId,
                inspectionDate = it.inspectionDate,
                fact = it.fact,
                comment = it.comment,
                dpAccept = it.dpAccept,
                numberTaskId = it.numberTaskId,
                taskName = it.taskName,
                standard = it.standard
            )
        }

        client.uploadAct(actId, moshiTaskUploads)
    }

    override suspend fun getActs(filter: ActsFilter?, page: Int, size: Int): ActsPage {
        // A null filter or an empty status set sends no status parameter. Statuses are joined by
        // enum name, so [A, B] becomes "A, B". Sorting is always by createDate, newest first.
        val response = client.getActs(
            statusesQuery = filter?.statuses?.takeIf { it.isNotEmpty() }
                ?.joinToString(", ") { it.name },
            createDateFromQuery = filter?.period?.from?.let { dayDataAdapter.toJson(it) },
            createDateToQuery = filter?.period?.to?.let { dayDataAdapter.toJson(it) },
            shopSapQuery = filter?.sap,
            pageQuery = page,
            sizeQuery = size,
            sortQuery = "createDate,desc"
        )

        // An empty body is raised as ParsingException rather than returned as an empty page.
        val content =
            response.body() ?: throw ParsingException(Exception("Body is null"))

        // A missing header fails on !! and a non-numeric one fails in toInt. Both cases are
        // wrapped in ParsingException, so callers deal with a single exception type.
        val pageNumber = try {
            response.headers()[PAGE_NUMBER_HEADER]!!.toInt()
        } catch (e: Throwable) {
            throw ParsingException(e)
        }
        val totalPages = try {
            response.headers()[PAGES_TOTAL_HEADER]!!.toInt()
        } catch (e: Throwable) {
            throw ParsingException(e)
        }
        val items = try {
            response.headers()[TOTAL_COUNT_HEADER]!!.toInt()
        } catch (e: Throwable) {
            throw ParsingException(e)
        }
        val pageSize = try {
            response.headers()[PAGE_SIZE_HEADER]!!.toInt()
        } catch (e: Throwable) {
            throw ParsingException(e)
        }

        return RetrofitActsPage(
            listActs = content,
            pageNumber = pageNumber,
            pageSize = pageSize,
            pagesTotal = totalPages,
            totalItems = items
        )
    }

    /**
     * The shared dayDataAdapter instance is registered here, not a new one, so decoding and query
     * formatting stay consistent.
     */
    private fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(ActStatusAdapter())
            .add(TaskTypeAdapter())
            .add(PhotoRequirementAdapter())
            .add(dayDataAdapter)
            .build()
    }

    /**
     * Each of the three timeouts is 60 seconds and applies on its own. Interceptors see the
     * request in the order they are added.
     */
    private fun createOkHttp(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            addInterceptor(ServerURLInterceptor { configuration.hostUrl })
            addInterceptor(ErrorsInterceptor())
            addInterceptor(createHeadersInterceptor(configuration))
            addInterceptor(ReAuthInterceptor())
        }.build()
    }

    /**
     * baseUrl is read once at construction, and Retrofit.Builder throws if it cannot parse it.
     */
    private fun createService(): RetrofitInterface {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .client(createOkHttp())
            .baseUrl(configuration.hostUrl)
            .build()

        return retrofit.create(RetrofitInterface::class.java)
    }

    /**
     * The lambda reads configuration.accessToken on every request. header() replaces any value
     * already set for these names instead of adding a second one.
     */
    private fun createHeadersInterceptor(configuration: Configuration): Interceptor {
        return Interceptor { chain ->
            val request = chain.request().newBuilder()
                .header(HEADER_X_AUTH_TOKEN, configuration.accessToken)
                .header(HEADER_CONTENT_TYPE, "application/json")
                .build()
            chain.proceed(request)
        }
    }
}
