/*
 * Wires the main checklist screen in Koin. One FirebaseRepository, built from FirebaseApi and
 * AppSettings, backs the three token use cases and the notification-read-time use case.
 * FirebaseInteractor bundles the three token use cases. The presenter and view model are
 * factories, so each request builds a new one, but they share the singletons underneath.
 * FirebaseApi, AppSettings, GetAppLanguageUseCase, CheckNetworkAvailableUseCase and FilterTaskDao
 * are not declared here, so they must come from another loaded module, or resolution fails at
 * runtime.
 */
package ru.privitro.wrs.di

import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.domain.firebase.FirebaseInteractor
import ru.privitro.wrs.domain.firebase.FirebaseInteractorImpl
import ru.privitro.wrs.domain.firebase.usecases.DeleteTokenUseCase
import ru.privitro.wrs.domain.firebase.usecases.DeleteTokenUseCaseImpl
import ru.privitro.wrs.domain.firebase.usecases.RegisterTokenUseCase
import ru.privitro.wrs.domain.firebase.usecases.RegisterTokenUseCaseImpl
import ru.privitro.wrs.domain.firebase.usecases.UpdateTokenUseCase
import ru.privitro.wrs.domain.firebase.usecases.UpdateTokenUseCaseImpl
import ru.privitro.wrs.domain.selectstore.usecases.SelectStoreUseCase
import ru.privitro.wrs.domain.selectstore.usecases.SelectStoreUseCaseImpl
import ru.privitro.wrs.notifications.data.api.FirebaseApi
import ru.privitro.wrs.ui.main.ChecklistsListActivityPresenter
import ru.privitro.wrs.ui.main.ChecklistsListViewModel
import ru.privitro.wrs.ui.main.data.repository.FirebaseRepositoryImpl
import ru.privitro.wrs.ui.main.domain.repository.FirebaseRepository
import ru.privitro.wrs.ui.main.domain.usecases.UpdateNotificationReadTimeUseCase
import ru.privitro.wrs.ui.main.domain.usecases.UpdateNotificationReadTimeUseCaseImpl

val mainActivityModule = module {
    // As a single, this repository is created once, on first request, and then shared by all four
    // use cases that take it.
    single<FirebaseRepository> {
        FirebaseRepositoryImpl(
            firebaseApi = get<FirebaseApi>(),
            appSettings = get<AppSettings>()
        )
    }

    single<UpdateTokenUseCase> {
        UpdateTokenUseCaseImpl(firebaseRepository = get<FirebaseRepository>())
    }

    single<RegisterTokenUseCase> {
        RegisterTokenUseCaseImpl(firebaseRepository = get<FirebaseRepository>())
    }

    single<DeleteTokenUseCase> {
        DeleteTokenUseCaseImpl(firebaseRepository = get<FirebaseRepository>())
    }

    // Being single, this interactor is the same object for the presenter and the view model below.
    // Token update, register and delete calls from either screen class therefore pass through one
    // instance.
    single<FirebaseInteractor> {
        FirebaseInteractorImpl(
            updateTokenUseCase = get<UpdateTokenUseCase>(),
            registerTokenUseCase = get<RegisterTokenUseCase>(),
            deleteTokenUseCase = get<DeleteTokenUseCase>(),
        )
    }

    // It has no constructor dependencies, but as a single it still hands every requester the same
    // instance.
    single<SelectStoreUseCase> {
        SelectStoreUseCaseImpl()
    }

    single<UpdateNotificationReadTimeUseCase> {
        UpdateNotificationReadTimeUseCaseImpl(firebaseRepository = get<FirebaseRepository>())
    }

    // A factory builds a fresh presenter on each injection, so no presenter state carries over
    // between activity instances.
    factory<ChecklistsListActivityPresenter> {
        ChecklistsListActivityPresenter(
            appSettings = get<AppSettings>(),
            firebaseInteractor = get<FirebaseInteractor>(),
            getAppLanguageUseCase = get<GetAppLanguageUseCase>(),
        )
    }

    // Each injection creates a new view model wired to the shared singletons. Its filterDao
    // parameter is fed from FilterTaskDao, which is resolved from another module.
    factory<ChecklistsListViewModel> {
        ChecklistsListViewModel(
            selectStoreUseCase = get<SelectStoreUseCase>(),
            getAppLanguageUseCase = get<GetAppLanguageUseCase>(),
            checkNetworkAvailableUseCase = get<CheckNetworkAvailableUseCase>(),
            updateNotificationReadTimeUseCase = get<UpdateNotificationReadTimeUseCase>(),
            firebaseInteractor = get<FirebaseInteractor>(),
            filterDao = get<FilterTaskDao>(),
            appSettings = get<AppSettings>(),
        )
    }
}
