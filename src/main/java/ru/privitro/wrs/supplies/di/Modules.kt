/*
 * Wires the supplies feature into Koin: the router, repository and interactors are singletons,
 * while use cases and view models are factories that build a new instance on each request. View
 * models get their data through RegistrationsInteractor. The registration wizard steps also take
 * the RegisterCarHostViewModel as a runtime parameter, so all steps work on one host object.
 * suppliesModules bundles these modules with the database and network ones so the caller can load
 * the whole feature at once.
 */
package ru.privitro.wrs.supplies.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.data.SuppliesRepository
import ru.privitro.wrs.supplies.domain.interactors.RegistrationsInteractor
import ru.privitro.wrs.supplies.domain.interactors.ShopsInteractor
import ru.privitro.wrs.supplies.domain.usecase.GetKeycloakConfigurationUseCase
import ru.privitro.wrs.supplies.domain.usecase.GetKeycloakConfigurationUseCaseImpl
import ru.privitro.wrs.supplies.domain.usecase.KeycloakAuthenticateUseCase
import ru.privitro.wrs.supplies.domain.usecase.KeycloakAuthenticateUseCaseImpl
import ru.privitro.wrs.supplies.ui.SuppliesViewModel
import ru.privitro.wrs.supplies.ui.localRegistartions.RegistrationsViewModel
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel
import ru.privitro.wrs.supplies.ui.registerCar.completeRegistration.CompleteRegistrationViewModel
import ru.privitro.wrs.supplies.ui.registerCar.stepCarInfo.StepCarInfoViewModel
import ru.privitro.wrs.supplies.ui.registerCar.stepPallets.StepPalletsViewModel
import ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies.StepSelectSuppliesViewModel
import ru.privitro.wrs.supplies.ui.registerCar.stepTimesheet.StepTimesheetViewModel
import ru.privitro.wrs.supplies.ui.splashScreen.SplashScreenViewModel
import ru.privitro.wrs.supplies.ui.webView.RegistrationViewModel

/**
 * One router per Koin container, so every consumer navigates through the same instance.
 */
private val settingsModule = module {
    single {
        SuppliesRouter()
    }
}

private val viewModelModule = module {


    // Use cases are factories, so each view model gets fresh instances built from whatever
    // getRetrofit() returns.
    factory<GetKeycloakConfigurationUseCase> { GetKeycloakConfigurationUseCaseImpl(getRetrofit()) }
    factory<KeycloakAuthenticateUseCase> { KeycloakAuthenticateUseCaseImpl(getRetrofit()) }

    factory {
        SuppliesViewModel(
            get<RegistrationsInteractor>(),
            get<OrgStructRepository>(),
        )
    }

    factory {
        SplashScreenViewModel(
            get<RegistrationsInteractor>(),
            get<ShopsInteractor>()
        )
    }

    // The caller must pass the phone number through parametersOf; a missing or wrongly typed
    // parameter fails when the view model is resolved.
    factory { (courierPhoneNumber: String) ->
        RegistrationsViewModel(
            courierPhoneNumber,
            get<RegistrationsInteractor>()
        )
    }

    // Parameters are taken by position, so parametersOf(phone, 5L) gives srId = 5.
    factory { (courierPhoneNumber: String, srId: Long) ->
        RegisterCarHostViewModel(
            courierPhoneNumber,
            srId,
            get<RegistrationsInteractor>()
        )
    }

    // Each step receives the existing host instance as a parameter rather than resolving one,
    // because the host's factory would return a new, unrelated object.
    factory { (viewModel: RegisterCarHostViewModel) ->
        StepSelectSuppliesViewModel(
            viewModel,
            get<RegistrationsInteractor>()
        )
    }

    factory {
        RegistrationViewModel(get<KeycloakAuthenticateUseCase>(), get<GetKeycloakConfigurationUseCase>())
    }

    factory { (viewModel: RegisterCarHostViewModel) ->
        StepCarInfoViewModel(viewModel, get<RegistrationsInteractor>())
    }

    factory { (viewModel: RegisterCarHostViewModel) ->
        StepTimesheetViewModel(viewModel, get<RegistrationsInteractor>())
    }

    factory { (viewModel: RegisterCarHostViewModel) ->
        StepPalletsViewModel(viewModel, get<RegistrationsInteractor>())
    }

    // isReturn comes second, after the host, in the parametersOf call.
    factory { (viewModel: RegisterCarHostViewModel, isReturn: Boolean) ->
        CompleteRegistrationViewModel(
            viewModel,
            get<RegistrationsInteractor>(),
            isReturn
        )
    }

}

/**
 * This single repository is the one injected into RegistrationsInteractor below.
 */
private val repositoryModule = module {
    single {
        SuppliesRepository(
            getRetrofit(),
            get<SuppliesDb>(),
            getAppSettings()
        )
    }
}

/**
 * Interactors are singletons, so every factory-built view model above shares the same
 * RegistrationsInteractor.
 */
private val interactorModule = module {
    single {
        RegistrationsInteractor(
            get<SuppliesRepository>(),
            get<GetAppLanguageUseCase>()
        )
    }

    single {
        ShopsInteractor(
            get<OrgStructRepository>()
        )
    }
}

/**
 * As a getter, this builds a new list and calls getDbModule() each time the property is read.
 */
val suppliesModules: List<Module> get() {
    return listOf(
        getDbModule(),
        settingsModule,
        networkModule,
        repositoryModule,
        interactorModule,
        viewModelModule
    )
}

/**
 * Получить объект настроек приложения
 */
fun Scope.getAppSettings(): AppSettings = get<AppSettings>()
