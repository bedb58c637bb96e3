/*
 * Koin wiring: the repository wraps RequestCategoryApi, the use case wraps that repository and
 * AppSettings, and the view model is built from both.
 */
package ru.privitro.wrs.support.category.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.support.category.data.api.RequestCategoryApi
import ru.privitro.wrs.support.category.data.repository.CategoryRepository
import ru.privitro.wrs.support.category.data.repository.CategoryRepositoryImpl
import ru.privitro.wrs.support.category.domain.usecases.GetRequestCategoriesUseCase
import ru.privitro.wrs.support.category.domain.usecases.GetRequestCategoriesUseCaseImpl
import ru.privitro.wrs.support.category.presentation.viewmodel.RequestCategoryViewModel

val selectRequestCategoryModule = module {
    // single gives one shared instance per Koin container. RequestCategoryApi must be registered
    // elsewhere or resolution fails.
    single<CategoryRepository> {
        CategoryRepositoryImpl(requestCategoryApi = get<RequestCategoryApi>())
    }
    single<GetRequestCategoriesUseCase> {
        GetRequestCategoriesUseCaseImpl(
            categoryRepository = get<CategoryRepository>(),
            appSettings = get<AppSettings>()
        )
    }
    // The String must be passed through parametersOf when injecting. Koin creates one view model
    // per owner.
    viewModel { (param: String) ->
        RequestCategoryViewModel(
            param,
            get<GetRequestCategoriesUseCase>()
        )
    }
}
