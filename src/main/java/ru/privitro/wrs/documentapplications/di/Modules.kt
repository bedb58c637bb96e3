/*
 * Koin definitions wire the document applications feature, from a shared database and the API
 * object from getRetrofit() up through repositories bound to their interfaces, then interactors,
 * then view models. Data flows upward along that chain: view models receive interactors, and
 * interactors receive the repository interfaces. Koin resolves definitions lazily, so a dependency
 * only has to be registered in some loaded module by the time its consumer is first created.
 * documentApplicationsModules is the list to hand to Koin at startup.
 */
package ru.privitro.wrs.documentapplications.di

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.documentapplications.common.DocumentApplicationsRouter
import ru.privitro.wrs.documentapplications.data.repositories.DocumentApplicationRepository
import ru.privitro.wrs.documentapplications.data.repositories.SyncRepository
import ru.privitro.wrs.documentapplications.data.room.DocumentApplicationsDatabase
import ru.privitro.wrs.documentapplications.domain.interactors.CreateDocumentApplicationInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.DocumentApplicationListInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.DocumentApplicationOverviewInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.FilterInteractor
import ru.privitro.wrs.documentapplications.domain.interactors.SyncInteractor
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI
import ru.privitro.wrs.documentapplications.domain.repositories.SyncRepositoryI
import ru.privitro.wrs.documentapplications.ui.application_filter.DocumentApplicationFilterViewModel
import ru.privitro.wrs.documentapplications.ui.application_list.DocumentApplicationsListViewModel
import ru.privitro.wrs.documentapplications.ui.application_overview.DocumentApplicationOverviewViewModel
import ru.privitro.wrs.documentapplications.ui.create_application.CreateDocumentApplicationViewModel
import ru.privitro.wrs.documentapplications.ui.create_application.CreateDocumentApplicationViewModelImpl
import ru.privitro.wrs.documentapplications.ui.splash_screen.SplashScreenViewModel
import ru.privitro.wrs.documentapplications.viewmodel.DocumentApplicationsViewModel

/**
 * One database instance is built from the application context and shared by both repositories, so
 * androidContext must have been supplied when Koin was started.
 */
private val appModule = module {
    single {
        DocumentApplicationsDatabase.create(androidContext())
    }

    single {
        DocumentApplicationsRouter()
    }
}

/**
 * Each viewModel definition builds an instance when a ViewModel store owner first asks for it, and
 * that instance then lives as long as the owner's store.
 */
private val viewModelModule = module {
    viewModel {
        DocumentApplicationsViewModel(
            repository = get<DocumentApplicationRepositoryI>(),
            appSettings = getAppSettings(),
            getAppLanguageUseCase = get()
        )
    }

    viewModel {
        SplashScreenViewModel(syncInteractor = get())
    }

    // shouldSync is taken from parametersOf at the call site, for example parametersOf(true), and
    // resolving without that Boolean parameter fails.
    viewModel {
        (shouldSync: Boolean) -> DocumentApplicationsListViewModel(
            shouldSync = shouldSync,
            syncInteractor = get(),
            filterInteractor = get(),
            interactor = get(),
        )
    }

    // The overview screen passes the application's Int id through parametersOf, and the id reaches
    // the view model unchanged.
    viewModel {
        (applicationId: Int) -> DocumentApplicationOverviewViewModel(
            applicationId = applicationId,
            documentApplicationInteractor = get()
        )
    }

    viewModel {
        DocumentApplicationFilterViewModel(interactor = get())
    }

    // Bound to the interface type, so callers resolve CreateDocumentApplicationViewModel rather
    // than the Impl; the application id comes through parametersOf.
    viewModel<CreateDocumentApplicationViewModel> {
        (applicationId: Int) -> CreateDocumentApplicationViewModelImpl(
            applicationId = applicationId,
            interactor = get()
        )
    }
}

/**
 * Both repositories are singletons, so every interactor works on the same repository instances and
 * the one database object.
 */
val repositoryModule = module {
    single<DocumentApplicationRepositoryI> {
        DocumentApplicationRepository(
            api = getRetrofit(),
            appSettings = get(),
            database = get(),
            shopRepo = get()
        )
    }

    single<SyncRepositoryI> {
        SyncRepository(
            api = getRetrofit(),
            database = get()
        )
    }
}

/**
 * Most interactors here are factories, so each injection gets a new instance on top of the shared
 * repositories.
 */
private val interactorModule = module {
    factory {
        SyncInteractor(get<SyncRepositoryI>(), get<DocumentApplicationRepositoryI>())
    }

    factory {
        DocumentApplicationListInteractor(repository = get<DocumentApplicationRepositoryI>())
    }

    factory {
        DocumentApplicationOverviewInteractor(documentApplicationRepository = get<DocumentApplicationRepositoryI>())
    }

    // FilterInteractor is the one singleton in this module, so every view model that injects it,
    // such as the list and filter view models, receives the same object and shares whatever state
    // it keeps.
    single {
        FilterInteractor(repository = get<DocumentApplicationRepositoryI>())
    }

    factory {
        CreateDocumentApplicationInteractor(repository = get<DocumentApplicationRepositoryI>())
    }
}

/**
 * This is a getter, so each read calls getNetworkModule() again and builds a new list, which means
 * it should be read once when starting Koin.
 */
val documentApplicationsModules: List<Module> get() {
    return getNetworkModule().let { networkModule ->
        listOf(appModule, networkModule, repositoryModule, interactorModule, viewModelModule)
    }
}

/**
 * Shortcut for definitions that resolves AppSettings from the current scope, and it throws like
 * any get() when no AppSettings is registered.
 */
fun Scope.getAppSettings(): AppSettings {
    return get<AppSettings>()
}
