/*
 * Koin module that wires the order-selection feature. The API and repository are singletons, and
 * the repository combines the API with the AcceptanceGoodsDb. Use cases and the view model are
 * factories, so each injection gets a new instance on top of the shared repository. Resolution
 * runs API, then repository, then use cases, then view model.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.di

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.acceptancegoods.di.AcceptanceGoodsDb
import ru.privitro.wrs.acceptancegoods.selectorder.data.api.SelectOrderApi
import ru.privitro.wrs.acceptancegoods.selectorder.data.repository.SelectOrderRepositoryImpl
import ru.privitro.wrs.acceptancegoods.selectorder.domain.repository.SelectOrderRepository
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.CheckOrderSavedUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.CheckOrderSavedUseCaseImpl
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetLocalOrdersUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetLocalOrdersUseCaseImpl
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetRemoteOrdersUseCase
import ru.privitro.wrs.acceptancegoods.selectorder.domain.usecases.GetRemoteOrdersUseCaseImpl
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.viewmodel.SelectOrderViewModel
import ru.privitro.wrs.core.net.RetrofitCreator

val selectOrderModule = module {
    single<SelectOrderApi> {
        // The client comes from another loaded module. If none is defined, Koin throws when this
        // API is first resolved.
        val client: OkHttpClient = get()
        val json = Json {
            prettyPrint = true
            // Unknown response fields are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding. Absent nullable fields decode as null.
            explicitNulls = false
        }
        val contentType = RetrofitCreator.standardMediaType
        // Retrofit requires the base URL to end with '/'.
        val baseUrl = "https://localhost/"

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()

        retrofit.create(SelectOrderApi::class.java)
    }

    // Single, so every use case shares one repository instance.
    single<SelectOrderRepository> {
        SelectOrderRepositoryImpl(get<SelectOrderApi>(), get<AcceptanceGoodsDb>())
    }

    // The plain get() resolves the repository single.
    factory<GetRemoteOrdersUseCase> { GetRemoteOrdersUseCaseImpl(get()) }
    factory<GetLocalOrdersUseCase> { GetLocalOrdersUseCaseImpl(get()) }
    factory<CheckOrderSavedUseCase> { CheckOrderSavedUseCaseImpl(get()) }

    // The shop sap must be passed as a parameter when resolving; each resolution builds a new view
    // model.
    factory { (sap: String) ->
        SelectOrderViewModel(
            sap = sap,
            getRemoteOrdersUseCase = get(),
            getLocalOrdersUseCase = get(),
            checkOrderSavedUseCase = get(),
        )
    }
}
