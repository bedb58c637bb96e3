/*
 * Gathers the Koin modules of the org-structure feature: a singleton database, a singleton
 * repository wired to the named API and that database, and a view-model factory that takes a start
 * flag.
 */
package ru.privitro.wrs.orgstruct.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.orgstruct.data.OrgStructDatabase
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreViewModel
import org.koin.core.scope.Scope

/**
 * This is a getter, so each access builds a new list; the private modules can be reached only
 * through it.
 */
val orgStructModules: List<Module> get() {
    return listOf(
        appModule,
        networkModule,
        repositoryModule,

        viewModelModule
    )
}

private val appModule = module {
    single { OrgStructDatabase.create(androidApplication()) }
}

private val viewModelModule = module {
    // Callers must supply updateOnStart through parametersOf when resolving this factory.
    factory { (updateOnStart: Boolean) ->
        SelectStoreViewModel(updateOnStart = updateOnStart, appContext = androidApplication(), repository = get())
    }
}

private val repositoryModule = module {
    // getRetrofit resolves the IRestApi that NetworkModule registers under its named qualifier.
    single { OrgStructRepository(api = getRetrofit(), db = get<OrgStructDatabase>()) }
}

fun Scope.getAppSettings(): AppSettings {
    return get<AppSettings>()
}
