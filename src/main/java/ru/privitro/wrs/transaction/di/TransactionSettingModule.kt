/*
 * Registers SettingsTransaction as a named singleton built from the Android context. It exposes a
 * Scope helper that remoteModule uses to resolve it, and it groups the three transaction modules
 * so they can be loaded together.
 */
package ru.privitro.wrs.transaction.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private const val SETTINGS_TRANSACTION = "SettingsTransaction"

val settingsModule = module {
    single (qualifier = named(SETTINGS_TRANSACTION)) {
        SettingsTransaction(androidContext())
    }
}
fun Scope.getSettingsTransaction(): SettingsTransaction {
    return get(qualifier = named(SETTINGS_TRANSACTION))
}

/**
 * A new list is built on each access. androidContext() in settingsModule requires Koin to be
 * started with an Android context.
 */
val transactionModules: List<Module> get() {
    return listOf(remoteModule, viewModelModule, settingsModule)
}
