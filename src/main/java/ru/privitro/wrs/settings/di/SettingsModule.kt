/*
 * Registers the settings feature in Koin: the language-saving use case, the interactor built on
 * it, and the view model built on the interactor. Each is a factory, so every lookup creates a new
 * instance.
 */
package ru.privitro.wrs.settings.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.AppLanguageRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.settings.domain.SettingsInteractor
import ru.privitro.wrs.settings.domain.SettingsInteractorImpl
import ru.privitro.wrs.settings.domain.usecase.SaveAppLanguageUseCase
import ru.privitro.wrs.settings.domain.usecase.SaveAppLanguageUseCaseImpl
import ru.privitro.wrs.settings.presentation.viewmodel.SettingsViewModel

val settingsModule: Module = module {

    factory<SaveAppLanguageUseCase> {
        SaveAppLanguageUseCaseImpl(get<AppLanguageRepository>())
    }

    factory<SettingsInteractor> {
        // The four dependencies are resolved by type when this factory runs. Their order must
        // match the constructor's parameter order.
        SettingsInteractorImpl(
            get<AppSettings>(),
            get<CheckNetworkAvailableUseCase>(),
            get<GetAppLanguageUseCase>(),
            get<SaveAppLanguageUseCase>()
        )
    }

    factory<SettingsViewModel> {
        SettingsViewModel(get<SettingsInteractor>())
    }
}
