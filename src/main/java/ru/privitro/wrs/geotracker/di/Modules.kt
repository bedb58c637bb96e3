/*
 * Koin module for the geotracker. The database, preferences, manager and mapper are each created
 * once and shared, while the upload delegate is built anew for each request.
 */
package ru.privitro.wrs.geotracker.di

import androidx.activity.ComponentActivity
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.privitro.wrs.geotracker.GeoTrackerManager
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.geotracker.database.GeoPointsDatabase
import ru.privitro.wrs.geotracker.mapper.GeoPointMapper
import ru.privitro.wrs.geotracker.preferences.PreferencesManager

/**
 * Each read builds a new list, but it always holds the same module object.
 */
val geoTrackerModules: List<Module> get() = listOf(geoTrackerModule)

private val geoTrackerModule = module {
        single<GeoPointsDatabase> { GeoPointsDatabase.create(androidApplication()) }
        single { PreferencesManager(androidApplication()) }
        // The two get() calls are resolved by their parameter types from this module's singletons.
        single { GeoTrackerManager(androidApplication(), get(), get()) }
        single { GeoPointMapper() }
        // The caller must pass the activity as a parameter, and each request yields a new delegate
        // bound to it.
        factory<UploadGeoCoordinatesDelegate> { (params: ComponentActivity) -> UploadGeoCoordinatesDelegate(params) }
}
