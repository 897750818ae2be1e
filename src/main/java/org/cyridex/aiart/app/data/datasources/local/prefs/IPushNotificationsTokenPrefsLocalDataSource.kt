/*
 * Contract for storing and reading back a nullable integer token hash.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface IPushNotificationsTokenPrefsLocalDataSource {
    suspend fun getLastTokenHash(): Int?

    suspend fun saveTokenHash(hash: Int?)
}
