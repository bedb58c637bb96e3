/*
 * Registers one SettingsRecountGoods per Koin container, built from the Android context.
 */
package ru.privitro.wrs.recountgoods.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsModule = module {
    single {
        SettingsRecountGoods(
            androidContext()
        )
    }
}
