/*
 * Registers the feature's Room database with Koin, built from the Android context under a fixed
 * file name.
 */
package ru.privitro.wrs.unsoldgoods.di

import android.content.Context
import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val DATABASE_NAME = "unsold_goods_db"
private const val DATABASE_VERSION = 1

val dbModule = module {

    // Database
    single{
        // Because of single, Koin builds the database once, on first request, and every later
        // lookup gets that same instance.
        createDatabase(androidContext())
    }

}

private fun createDatabase(context: Context): UnsoldGoodsDb{
    return Room.databaseBuilder(context, UnsoldGoodsDb::class.java, DATABASE_NAME)
        .build()
}
