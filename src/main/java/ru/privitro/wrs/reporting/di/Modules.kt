/*
 * Wires the reporting feature's Koin graph and gathers it, with the database and network modules,
 * into reportingModules. View models come from factories, while the repository and interactor are
 * singletons.
 */
package ru.privitro.wrs.reporting.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.reporting.data.EquipmentRepository
import ru.privitro.wrs.reporting.data.TaskEquipmentHelper
import ru.privitro.wrs.reporting.domain.interactor.EquipmentInteractor
import ru.privitro.wrs.reporting.ui.equipments.EquipmentsViewModel
import ru.privitro.wrs.reporting.ui.loadEquipments.LoadEquipmentsViewModel

private val viewModelModule = module {
    // Parameters: three codes followed by two mode flags
    factory { (taskCode: Long, objectCode: Long, objectPartCode: Long, editMode: Boolean, workMode: Boolean) ->
        EquipmentsViewModel(
            taskCode,
            objectCode,
            objectPartCode,
            editMode,
            workMode,
            get()
        )
    }
    factory { LoadEquipmentsViewModel(get()) }
}

private val repositoryModule = module {
    single { EquipmentRepository(getRetrofit(), get(), get()) }
    // factory gives each request a new helper, unlike the singleton repository above.
    factory { TaskEquipmentHelper(get()) }
}

private val interactorModule = module {
    single { EquipmentInteractor(get()) }
}

/**
 * As a getter, each read builds a new list over the same module objects.
 */
val reportingModules: List<Module> get() {
    return listOf(
        getDbModule(),
        networkModule,
        repositoryModule,
        interactorModule,
        viewModelModule
    )
}

fun Scope.getAppSettings() = get<AppSettings>()
