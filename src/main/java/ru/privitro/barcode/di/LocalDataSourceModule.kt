/*
 * Koin module with one shared Room database and its GroupsDao. The DAO is resolved from that
 * database.
 */
package ru.privitro.barcode.di

import android.content.Context
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val DATABASE_NAME = "barcode_database"

private const val DATABASE_VERSION = 1

val localDataModule = module {
  single { createDatabase(androidContext()) }
  single { get<BarcodeDatabase>().getGroupsDao() }
}

private fun createDatabase(context: Context): BarcodeDatabase {
  return Room.databaseBuilder(
    context,
    BarcodeDatabase::class.java, DATABASE_NAME
  )
    .allowMainThreadQueries()
    .build()
}
