/*
 * Holds the language list and serves it as an RxJava Single or to a coroutine. Pruning takes two
 * calls: getNotActiveLanguages selects rows whose code is not among the active codes, and
 * deleteNotActiveLanguages deletes those entities by primary key.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.privitro.wrs.core.model.Language

@Dao
interface LanguagesDao {

        @Query("select * from languages")
        fun getLanguages(): Single<List<Language>>

        @Query("select * from languages")
        suspend fun getLanguagesSuspend(): List<Language>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(languages: List<Language>)

        @Query("select * from languages where code not in (:activeIds)")
        fun getNotActiveLanguages(activeIds: List<String>): List<Language>

        @Delete
        fun deleteNotActiveLanguages(languages: List<Language>)
}
