/*
 * Wires the shop list feature into Koin, from a Retrofit client for ShopListApi up to
 * ShopListViewModel. The repository takes that API with AppApi, WrsDB and AppSettings, each use
 * case wraps the repository, and ShopListInteractor bundles the use cases with user info. Every
 * definition here is a factory, so each injection builds a fresh chain of objects with nothing
 * shared between callers. The view model also needs three Int parameters supplied at injection
 * time.
 */
package ru.privitro.wrs.shoplist.di

import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.WrsDB
import ru.privitro.wrs.core.di.getAppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.RetrofitCreator
import ru.privitro.wrs.core.util.date.dayStartInstantUtc
import ru.privitro.wrs.data.api.AppApi
import ru.privitro.wrs.domain.templates.UpdateTemplatesUseCase
import ru.privitro.wrs.shoplist.data.api.ShopListApi
import ru.privitro.wrs.shoplist.data.repository.ShopListRepositoryImpl
import ru.privitro.wrs.shoplist.domain.ShopListInteractor
import ru.privitro.wrs.shoplist.domain.model.SavedUserInfo
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistUseCase
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistsForInspectorUseCase
import ru.privitro.wrs.shoplist.domain.usecases.CreateChecklistsForInspectorUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetActualTemplatesUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetActualTemplatesUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetFilteredChecklistsByTemplateIdUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetFilteredChecklistsByTemplateIdUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetLinkedShopsUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetLinkedShopsUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetShopsOrderedUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetShopsOrderedUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetTemplatesUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetTemplatesUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.GetUserInfoUseCase
import ru.privitro.wrs.shoplist.domain.usecases.GetUserInfoUseCaseImpl
import ru.privitro.wrs.shoplist.domain.usecases.SaveLinkedShopsUseCase
import ru.privitro.wrs.shoplist.domain.usecases.SaveLinkedShopsUseCaseImpl
import ru.privitro.wrs.shoplist.presentation.viewmodel.ShopListViewModel
import ru.privitro.wrs.sync.adapters.SyncWorkerGateway

private const val NETWORK_TIMEOUT = 30L

val shopListModule: Module = module {

    // The OkHttp client comes from the container through get(), so it must be registered in
    // another module or resolution fails.
    factory<ShopListApi> {
        // run makes RetrofitCreator the receiver, which is what lets this.standardMediaType below
        // supply the media type for the converter.
        RetrofitCreator.run {
            Retrofit
                .Builder()
                .baseUrl("https://localhost/")
                .client(get())
                .addConverterFactory(
                    Json{
                        // prettyPrint only changes how request bodies are encoded and has no
                        // effect on decoding responses.
                        prettyPrint = true
                        // Without ignoreUnknownKeys, a response carrying a field that the model
                        // classes lack would throw instead of decoding.
                        ignoreUnknownKeys = true
                        // With explicitNulls off, null properties are left out of encoded bodies,
                        // and missing nullable fields decode as null.
                        explicitNulls = false
                    }.asConverterFactory(
                        this.standardMediaType
                    )
                )
                .build()
                .create(ShopListApi::class.java)
        }
    }

    // Both AppApi and ShopListApi go into the repository, so AppApi must also be registered
    // elsewhere in the container.
    factory<ShopListRepository> {
        ShopListRepositoryImpl(get<AppApi>(), get<ShopListApi>(), get<WrsDB>(), get<AppSettings>())
    }

    factory<GetTemplatesUseCase> {
        GetTemplatesUseCaseImpl(get<ShopListRepository>())
    }

    factory<GetActualTemplatesUseCase> {
        GetActualTemplatesUseCaseImpl(get<ShopListRepository>())
    }

    factory<GetLinkedShopsUseCase> {
        GetLinkedShopsUseCaseImpl(get<ShopListRepository>())
    }

    factory<SaveLinkedShopsUseCase> {
        SaveLinkedShopsUseCaseImpl(get<ShopListRepository>())
    }

    factory<GetUserInfoUseCase> {
        GetUserInfoUseCaseImpl(get<ShopListRepository>())
    }

    factory<GetShopsOrderedUseCase> {
        GetShopsOrderedUseCaseImpl(get<ShopListRepository>())
    }

    factory<GetFilteredChecklistsByTemplateIdUseCase> {
        GetFilteredChecklistsByTemplateIdUseCaseImpl(get<ShopListRepository>())
    }

    factory<CreateChecklistUseCase> {
        CreateChecklistUseCaseImpl(get<ShopListRepository>())
    }



    factory<CreateChecklistsForInspectorUseCase> {
        CreateChecklistsForInspectorUseCaseImpl(get<ShopListRepository>())
    }

    // UpdateTemplatesUseCase and CheckNetworkAvailableUseCase are not defined in this module and
    // must come from other modules.
    factory<ShopListInteractor> {
        ShopListInteractor(
            get<GetTemplatesUseCase>(),
            get<GetActualTemplatesUseCase>(),
            get<GetLinkedShopsUseCase>(),
            get<SaveLinkedShopsUseCase>(),
            get<GetUserInfoUseCase>(),
            get<UpdateTemplatesUseCase>(),
            get<GetShopsOrderedUseCase>(),
            get<GetFilteredChecklistsByTemplateIdUseCase>(),
            get<CreateChecklistUseCase>(),
            get<CreateChecklistsForInspectorUseCase>(),
            get<CheckNetworkAvailableUseCase>(),
            SavedUserInfo(
                isInspector = UserRole.isInspector(getAppSettings()),
                userId = getAppSettings().userId
            )

        )
    }

    // The caller must pass exactly three Ints, in the order year, month, day, through Koin
    // parameters; a missing or mistyped value makes resolution fail.
    factory<ShopListViewModel> { (year: Int, month: Int, day: Int) ->
        val date = dayStartInstantUtc(year, month, day)
        ShopListViewModel(
            shopListInteractor = get<ShopListInteractor>(),
            saveDateInstant = date,
            syncWorkerGateway = get<SyncWorkerGateway>()
        )
    }

}
