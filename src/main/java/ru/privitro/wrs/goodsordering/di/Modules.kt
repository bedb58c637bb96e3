/*
 * Koin definitions for goods ordering, covering the database, router, repository and view models,
 * bundled with the network module into goodOrderingModules. The repository receives the named
 * Retrofit API and the shared database. Each view model is built fresh on every request.
 */
package ru.privitro.wrs.goodsordering.di

import androidx.fragment.app.FragmentManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.goodsordering.data.GoodsOrderingDatabase
import ru.privitro.wrs.goodsordering.repository.GoodOrderingRepository
import ru.privitro.wrs.goodsordering.router.IRouter
import ru.privitro.wrs.goodsordering.router.Router
import ru.privitro.wrs.goodsordering.ui.goodList.GoodsListViewModel
import ru.privitro.wrs.goodsordering.ui.order.OrderViewModel
import ru.privitro.wrs.goodsordering.ui.supplier.SupplierListViewModel
import ru.privitro.wrs.goodsordering.viewmodel.GoodsOrderActivityViewModel

private val appModule = module {

    single { GoodsOrderingDatabase.create(androidContext()) }

    // The FragmentManager is not resolved from the container, so callers pass it through
    // parametersOf each time they ask for an IRouter.
    factory<IRouter> { (fragmentManager: FragmentManager) -> Router(fragmentManager) }
}

private val viewModelModule = module {

    factory { GoodsOrderActivityViewModel(get<GetAppLanguageUseCase>()) }

    // View models receive sap and template as injection parameters in the order written, so
    // parametersOf must supply them in that order.
    factory { (sap: String) -> SupplierListViewModel(sap, get<GoodOrderingRepository>()) }

    factory { (sap: String, template: String) -> GoodsListViewModel(sap, template, get<GoodOrderingRepository>()) }

    factory { (sap: String, template: String) -> OrderViewModel(sap, template, get<GoodOrderingRepository>()) }
}

private val repositoryModule = module {

    single { GoodOrderingRepository(getRetrofit(), get<GoodsOrderingDatabase>()) }
}

 val goodOrderingModules: List<Module> get() = listOf(
    appModule, getNetworkModule(), repositoryModule, viewModelModule )

 fun Scope.getAppSettings(): AppSettings = get()
