/*
 * Suspend contract for inserting, updating and deleting single stored values.
 */
package ru.privitro.wrs.core.data.daoTask

interface BaseDao<T : Any> {
    suspend fun insert(value: T)

    suspend fun update(value: T)

    suspend fun delete(value: T): Boolean
}
