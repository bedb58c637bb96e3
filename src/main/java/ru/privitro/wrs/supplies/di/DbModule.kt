/*
 * Declares a Koin module that builds the Room database SuppliesDb in a file named supplies_db;
 * other code obtains the module through getDbModule.
 */
package ru.privitro.wrs.supplies.di

import android.content.Context
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private const val DATABASE_NAME = "supplies_db"

private val dbModule = module {
    // single keeps one SuppliesDb for the whole Koin container.
    single { createDatabase(androidContext()) }
}

/**
 * Uses Room's default builder settings, with no migrations added.
 */
private fun createDatabase(context: Context): SuppliesDb =
    Room.databaseBuilder(context, SuppliesDb::class.java, DATABASE_NAME)
        .build()

fun getDbModule(): Module = dbModule
