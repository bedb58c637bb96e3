/*
 * Registers a Koin module that builds the Room database file once.
 */
package ru.privitro.wrs.acceptancegoods.di

import android.content.Context
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

const val DATABASE_VERSION = 1
const val DATABASE_NAME = "acceptance_goods_db"

val dbModule = module {
    // single makes Koin build the database on first request and return that same instance
    // afterwards.
    single { createDatabase(androidContext()) }
}

private fun createDatabase(context: Context): AcceptanceGoodsDb =
    Room.databaseBuilder(context, AcceptanceGoodsDb::class.java, DATABASE_NAME)
        .build()
