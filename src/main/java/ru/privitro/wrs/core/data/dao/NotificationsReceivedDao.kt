/*
 * Records received notifications; insert replaces a row with the same key, and a caller reads all
 * rows and then deletes chosen ones by id.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.NotificationReceivedDBO

@Dao
interface NotificationsReceivedDao {

    @Query("SELECT * FROM notificationsReceived")
    suspend fun getNotificationsReceived(): List<NotificationReceivedDBO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationReceivedDBO)

    @Query("DELETE FROM notificationsReceived WHERE id IN (:ids)")
    fun deleteNotificationReceived(ids: List<Long>)

}
