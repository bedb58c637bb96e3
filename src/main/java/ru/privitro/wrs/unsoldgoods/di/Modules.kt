/*
 * Wires the unsold-goods feature into Koin. The repository and interactor are shared singletons,
 * while each view-model request builds a new instance from caller-supplied parameters.
 */
package ru.privitro.wrs.unsoldgoods.di

import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository
import ru.privitro.wrs.unsoldgoods.domain.interactor.UnsoldGoodsInteractor
import ru.privitro.wrs.unsoldgoods.ui.reasonsDialog.UnsoldReasonsViewModel
import ru.privitro.wrs.unsoldgoods.ui.unsoldGoods.UnsoldGoodsViewModel

private val viewModelModule =
    module {
        // Koin matches the parameters by position, so callers must pass a Long, two Ints and two
        // Booleans in this order. The last constructor argument comes from the graph.
        factory { (longParam: Long, firstIntParam: Int, secondIntParam: Int, firstFlag: Boolean, secondFlag: Boolean) ->
            UnsoldGoodsViewModel(
                longParam, firstIntParam, secondIntParam, firstFlag, secondFlag,
                get()
            )
        }
        factory { (argument: Int) -> UnsoldReasonsViewModel(argument, get()) }
    }

private val repositoryModule =
    module {
        single {
            // The untyped get() is resolved from this constructor's parameter type. UnsoldGoodsDb
            // is supplied by dbModule.
            UnsoldGoodsRepository(
                getRetrofit(),
                get<UnsoldGoodsDb>(),
                get(),
                get<SystemPropertyRepository>(),
                get<ShopRepo>(),
                get<AppSettings>()
            )
        }
    }

private val interactorModule =
    module {
        single {
            UnsoldGoodsInteractor(get())
        }
    }

/**
 * As a getter, this builds a new list and calls getNetworkModule again on every access.
 */
val unsoldGoodsModules get() = listOf(dbModule, getNetworkModule(), repositoryModule, interactorModule, viewModelModule)

/**
 * Lets definitions in any Koin scope fetch AppSettings with a single call.
 */
fun Scope.getAppSettings() = get<AppSettings>()
