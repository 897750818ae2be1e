/*
 * Stores notification alarm tasks in a Room table. Inserts replace rows that conflict, delete
 * works by notificationId, and reads pick tasks by comparing endTime with a given time.
 */
package org.cyridex.aiart.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.cyridex.aiart.database.model.NotificationAlarmTaskDb

@Dao
abstract class NotificationAlarmTaskDao {

    /**
     * This is a blocking call, unlike delete.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(notification: NotificationAlarmTaskDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(notifications: List<NotificationAlarmTaskDb>)

    @Query("DELETE FROM ${NotificationAlarmTaskDb.TABLE_NAME} WHERE notificationId == :id")
    abstract suspend fun delete(id: Int)

    @Query("SELECT * FROM ${NotificationAlarmTaskDb.TABLE_NAME}")
    abstract fun getAllTasks(): List<NotificationAlarmTaskDb>

    /**
     * A task whose endTime equals the argument is returned both here and by getActiveTasks when
     * both are given the same time.
     */
    @Query("SELECT * FROM ${NotificationAlarmTaskDb.TABLE_NAME} WHERE endTime <= :endTime")
    abstract fun getCompletedTasks(endTime: Long): List<NotificationAlarmTaskDb>

    @Query("SELECT * FROM ${NotificationAlarmTaskDb.TABLE_NAME} WHERE endTime >= :startTime")
    abstract fun getActiveTasks(startTime: Long): List<NotificationAlarmTaskDb>
}
