/*
 * Access to stored system properties, read by key as string, boolean, integer or LiveData.
 */
package ru.privitro.wrs.core.domain.repository

import androidx.lifecycle.LiveData
import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.functional.Either

interface SystemPropertyRepository {

    suspend fun update(properties: List<SystemPropertyDBO>)

    suspend fun getSystemProperties(): Result<List<SystemPropertyDBO>>

    suspend fun shouldShowTasks(): Boolean

    /**
     * Only the string getter returns a non-null value; the boolean and integer getters may return
     * null.
     */
    fun getStringProperty(key: String): String

    fun getBooleanProperty(key: String): Boolean?

    fun getIntegerProperty(key: String): Int?

    suspend fun getNumberProperty(key: String): Either<Throwable, Int?>

    fun getIntegerPropertyLiveData(key: String): LiveData<SystemPropertyDBO?>
}
