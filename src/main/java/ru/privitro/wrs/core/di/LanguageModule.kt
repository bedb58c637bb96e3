/*
 * Registers, as Koin singletons, the app-language repository over AppSettings and the use case
 * that reads through that one repository instance.
 */
package ru.privitro.wrs.core.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.applanguage.AppLanguageRepositoryImpl
import ru.privitro.wrs.core.domain.repository.AppLanguageRepository
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCaseImpl

val languageModule: Module = module {
    // Resolving this fails unless another loaded module supplies AppSettings.
    single<AppLanguageRepository> {
        AppLanguageRepositoryImpl(
            appSettings = get<AppSettings>(),
        )
    }
    single<GetAppLanguageUseCase> {
        GetAppLanguageUseCaseImpl(
            appLanguageRepository = get<AppLanguageRepository>(),
        )
    }
}
