/*
 * Registers the portal-selection graph with Koin: the repository wraps the API, the use case
 * combines the repository with AppSettings, and the view model takes the use case.
 */
package ru.privitro.wrs.support.portal.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.support.portal.data.api.SelectPortalApi
import ru.privitro.wrs.support.portal.data.repository.PortalRepository
import ru.privitro.wrs.support.portal.data.repository.PortalRepositoryImpl
import ru.privitro.wrs.support.portal.domain.usecases.GetPortalsUseCase
import ru.privitro.wrs.support.portal.domain.usecases.GetPortalsUseCaseImpl
import ru.privitro.wrs.support.portal.presentation.viewmodel.SelectPortalViewModel

val selectPortalModule: Module = module {
    single<PortalRepository> { PortalRepositoryImpl(selectPortalApi = get<SelectPortalApi>()) }
    single<GetPortalsUseCase> { GetPortalsUseCaseImpl(get<PortalRepository>(), get<AppSettings>()) }
    // factory builds a new view model on each injection, while the repository and use case above
    // are shared singletons.
    factory { SelectPortalViewModel(get<GetPortalsUseCase>()) }
}
