/*
 * Registers one SettingsGoodInfo singleton built from Koin's Android application context.
 */
package ru.privitro.goodinfo.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val settingsModule = module {
    single<SettingsGoodInfo> { SettingsGoodInfo(androidContext()) }
}
