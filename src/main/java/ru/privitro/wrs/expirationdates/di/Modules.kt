/*
 * Groups the Koin definitions for the expiration-dates feature into private modules and exposes
 * them together as one list. Repositories and mappers are singletons, so the container holds one
 * instance of each, while interactors and view models are factories built fresh on every request.
 * Dependencies are resolved by type through get(): view models pull interactors and mappers,
 * interactors pull repository interfaces, and repositories pull the database and the data mapper.
 * The modules in expirationDatesModules rely on each other's definitions, so they are meant to be
 * loaded together.
 */
package ru.privitro.wrs.expirationdates.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.expirationdates.data.ExpirationDateGoodsMapper
import ru.privitro.wrs.expirationdates.data.local.ExpirationDateGoodsDatabase
import ru.privitro.wrs.expirationdates.data.repository.AddGoodDatesRepository
import ru.privitro.wrs.expirationdates.data.repository.CheckDatesRepository
import ru.privitro.wrs.expirationdates.data.repository.ExpirationDateGoodsRepository
import ru.privitro.wrs.expirationdates.domain.interactor.AddGoodDatesInteractor
import ru.privitro.wrs.expirationdates.domain.interactor.CheckDatesInteractor
import ru.privitro.wrs.expirationdates.domain.models.GoodsCount
import ru.privitro.wrs.expirationdates.domain.repository.IAddGoodDatesRepository
import ru.privitro.wrs.expirationdates.domain.repository.ICheckDatesRepository
import ru.privitro.wrs.expirationdates.domain.repository.IExpirationDateGoodsRepository
import ru.privitro.wrs.expirationdates.ui.addDates.AddGoodDatesViewModel
import ru.privitro.wrs.expirationdates.ui.checkDates.CheckDatesViewModel
import ru.privitro.wrs.expirationdates.ui.checkDates.recyclerView.bottomDialog.ConfirmationSendingViewModel
import ru.privitro.wrs.expirationdates.ui.common.mappers.AddDatesMapper
import ru.privitro.wrs.expirationdates.ui.common.mappers.CheckDatesMapper
import ru.privitro.wrs.expirationdates.ui.common.mappers.ExpirationDateGoodsUiMapper

/**
 * Both CheckDatesRepository and AddGoodDatesRepository take the IExpirationDateGoodsRepository
 * singleton, so they share one instance with anything else that injects that interface.
 */
private val dataModule = module {
    single<IExpirationDateGoodsRepository> {
        ExpirationDateGoodsRepository(
            db = get(),
            expirationDateGoodsMapper = get()
        )
    }
    // androidApplication() only works if Koin was started with an Android context, the same
    // requirement as androidContext() in databaseModule.
    single<ICheckDatesRepository> {
        CheckDatesRepository(
            context = androidApplication(),
            database = get(),
            expirationDateGoodsMapper = get(),
            api = getRetrofit(),
            expirationDateGoodsRepository = get()
        )
    }
    single<IAddGoodDatesRepository> {
        AddGoodDatesRepository(
            api = getRetrofit(),
            database = get(),
            expirationDateGoodsMapper = get(),
            expirationDateGoodsRepository = get()
        )
    }
    // Registered as a singleton, so all three repositories above receive the same mapper object.
    single<ExpirationDateGoodsMapper> {
        ExpirationDateGoodsMapper()
    }
}

/**
 * Each injection builds a new interactor, but every one wraps the same repository singleton bound
 * to its interface.
 */
private val interactionsModule = module {
    factory<CheckDatesInteractor> { CheckDatesInteractor(repository = get()) }
    factory<AddGoodDatesInteractor> { AddGoodDatesInteractor(repository = get()) }
}

private val viewModelsModule = module {
    // Parameters are matched by position and type, so callers must pass parentTaskId, taskId,
    // shopId in this order.
    factory<CheckDatesViewModel> { (parentTaskId: Long, taskId: Long, shopId: Long) ->
        CheckDatesViewModel(
            parentTaskId = parentTaskId,
            taskId = taskId,
            shopId = shopId,
            interactor = get(),
            checkDatesMapper = get(),
            shopRepo = get(),
            iCheckDatesRepository = get()
        )
    }
    // Callers must pass taskId then parentTaskId, both as Long.
    factory<AddGoodDatesViewModel> { (taskId: Long, parentTaskId: Long) ->
        AddGoodDatesViewModel(
            taskId = taskId,
            parentTaskId = parentTaskId,
            interactor = get(),
            addDatesMapper = get()
        )
    }
    // Takes one GoodsCount parameter and resolves nothing else from the container.
    factory<ConfirmationSendingViewModel> { (goodsCount: GoodsCount) ->
        ConfirmationSendingViewModel(
            goodsCount = goodsCount
        )
    }
}

/**
 * AddDatesMapper's get() finds the ExpirationDateGoodsUiMapper declared below, because Koin builds
 * singles lazily at first use, so order inside a module does not matter.
 */
private val mappersModule = module {
    single<AddDatesMapper> { AddDatesMapper(expirationDateGoodsUiMapper = get()) }
    single<CheckDatesMapper> { CheckDatesMapper() }
    single<ExpirationDateGoodsUiMapper> { ExpirationDateGoodsUiMapper() }
}

/**
 * Being a getter, every read builds a new list and calls getNetworkModule() again, while the
 * module vals in it stay the same objects.
 */
val expirationDatesModules get() = listOf(
    getNetworkModule(),
    databaseModule,
    dataModule,
    interactionsModule,
    viewModelsModule,
    mappersModule
)

/**
 * Resolves AppSettings by type from whatever the receiving scope can see, since none of these
 * modules declares it.
 */
fun Scope.getAppSettings(): AppSettings {
    return get()
}
