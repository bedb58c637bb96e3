/*
 * Registers one shared database instance, built from the Android context, for Koin injection.
 */
package ru.privitro.wrs.expirationdates.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.privitro.wrs.expirationdates.data.local.ExpirationDateGoodsDatabase

val databaseModule = module {
    single { ExpirationDateGoodsDatabase.create(androidContext()) }
}
