/*
 * Contract for a last token hash, nullable on read and write, and a notification-permission-shown
 * flag.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface INotificationsPrefsLocalDataSource {

    suspend fun getLastTokenHash(): Int?

    suspend fun saveTokenHash(hash: Int?)

    suspend fun setNotificationPermissionShown(enable: Boolean)

    suspend fun isNotificationPermissionWasShown(): Boolean
}
