/*
 * Builds the Room database for ReportingDb under the name reporting_db and registers it in a Koin
 * module, which getDbModule hands out.
 */
package ru.privitro.wrs.reporting.di

import android.content.Context
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val dbModule = module {
    // With single, every injection shares one database instance, built with the application
    // context.
    single {
        createDatabase(androidContext())
    }
}

private fun createDatabase(context: Context) = Room.databaseBuilder(
    context, ReportingDb::class.java, DATABASE_NAME
).build()

private const val DATABASE_NAME = "reporting_db"

private const val DATABASE_VERSION = 1

fun getDbModule(): Module = dbModule
