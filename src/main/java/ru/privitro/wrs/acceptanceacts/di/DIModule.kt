/*
 * Wires the acceptance-acts feature into Koin. dataModule holds singletons for configuration,
 * network, filters and database, and interactionsModule creates interactors per request.
 * activityModule supplies the activity view model, and acceptanceActsModules exposes all three
 * together.
 */
package ru.privitro.wrs.acceptanceacts.di

import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.privitro.wrs.acceptanceacts.data.database.RoomDatabaseModule
import ru.privitro.wrs.acceptanceacts.data.filters.RAMFiltersModule
import ru.privitro.wrs.acceptanceacts.data.network.RetrofitNetworkModule
import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.domain.interactors.FiltersInteract
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.Configuration
import ru.privitro.wrs.acceptanceacts.domain.modules.DatabaseModule
import ru.privitro.wrs.acceptanceacts.domain.modules.FiltersModule
import ru.privitro.wrs.acceptanceacts.domain.modules.NetworkModule
import ru.privitro.wrs.acceptanceacts.ui.viewmodel.AcceptanceActsActivityViewModel
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

private val dataModule = module {

    // Settings
    single { Configuration(get<AppSettings>()) }

    // NetworkModule
    single<NetworkModule> {
        // Depends on the Configuration singleton above, which in turn needs an AppSettings binding
        // from another loaded module.
        RetrofitNetworkModule(get<Configuration>())
    }

    // Filters
    single<FiltersModule> { RAMFiltersModule() }

    // DataBases
    single<DatabaseModule> {
        // Context is not declared here, so it must already be registered in Koin.
        RoomDatabaseModule(get<Context>())
    }

}

/**
 * Unlike the dataModule singletons, factory gives every injection a new interactor instance.
 */
private val interactionsModule = module {

    //Acts
    factory { ActsInteract() }

    // Filters
    factory { FiltersInteract() }

    //Local Data
    factory { LocalActsInteract() }

}

private val activityModule = module {
    // GetAppLanguageUseCase must be bound in another loaded module.
    viewModel { AcceptanceActsActivityViewModel(get<GetAppLanguageUseCase>()) }
}

/**
 * A getter, so each access builds a new list of the same three module objects.
 */
val acceptanceActsModules get() = listOf(
    dataModule,
    interactionsModule,
    activityModule
)
