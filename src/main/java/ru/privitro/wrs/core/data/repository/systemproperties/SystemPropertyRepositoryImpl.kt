/*
 * Fetches system properties from the server and keeps them in a local table, then reads single
 * values from that table by key as Int, Boolean or String. getSystemProperties only fetches and
 * maps. Storing happens when its list is passed to update, which replaces the whole table. Reads
 * therefore reflect the last update call.
 */
package ru.privitro.wrs.core.data.repository.systemproperties

import androidx.lifecycle.LiveData
import ru.privitro.wrs.core.data.api.SystemPropertiesApi
import ru.privitro.wrs.core.data.dao.SystemPropertyDao
import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.data.mappers.systemproperties.toSystemPropertyDBO
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.SyncApiCallWrapper

class SystemPropertyRepositoryImpl(private val systemPropertiesApi: SystemPropertiesApi,
                                   private val systemPropertyDao: SystemPropertyDao): SystemPropertyRepository  {

    private companion object {
        const val SHOULD_SHOW_TASKS = "tasks.manual.show"
    }

    override suspend fun getSystemProperties(): Result<List<SystemPropertyDBO>> {
        try {
            val propertiesFromServer = SyncApiCallWrapper.executeApiCall {
                systemPropertiesApi.getSystemProperties()
            }
            val properties = mutableListOf<SystemPropertyDBO>()
            propertiesFromServer.forEach {
                // Entries whose mapping gives null are dropped, so the result can be shorter than
                // the server list.
                it.toSystemPropertyDBO()?.let { property -> properties.add(property) }
            }
            return Result.success(properties)
        } catch (e: Throwable) {
            LoggingManager.log(e.message ?: "getSystemProperties fatal", true)

            return Result.failure(e)
        }
    }

    override fun getIntegerProperty(key: String): Int? {
        // A missing key gives null, "5" gives 5, and a non-numeric value such as "abc" makes toInt
        // throw.
        return systemPropertyDao.getIntegerProperty(key)?.value?.toInt()
    }

    override fun getIntegerPropertyLiveData(key: String): LiveData<SystemPropertyDBO?> {
       return systemPropertyDao.getIntegerPropertyLiveData(key)
    }

    override fun getBooleanProperty(key: String): Boolean? {
       // toBoolean is true only for "true" in any letter case, so "1" or "yes" give false.
       return systemPropertyDao.getBooleanProperty(key)?.value?.toBoolean()
    }

    override fun getStringProperty(key: String): String {
        // A missing key and a null stored value both yield an empty string.
        return systemPropertyDao.getStringProperty(key)?.value ?: ""
    }

    override suspend fun update(list: List<SystemPropertyDBO>) {
        // Because the table is deleted before the insert, keys absent from the new list disappear,
        // and an empty list leaves no properties.
        systemPropertyDao.deleteAll()
        systemPropertyDao.insertAll(list)
    }

    override suspend fun shouldShowTasks(): Boolean {
        val shouldShow = systemPropertyDao.getBooleanProperty(SHOULD_SHOW_TASKS)
        // A missing key counts as false.
        return shouldShow?.value?.toBoolean() ?: false
    }

    override suspend fun getNumberProperty(
        numberName: String
    ): Either<Throwable, Int?> {
        return try {
            systemPropertyDao.getIntegerProperty(numberName)?.value?.toInt()
                .let { Either.right(it) }
        } catch (error: Throwable) {
            Either.left(error)
        }
    }
}
