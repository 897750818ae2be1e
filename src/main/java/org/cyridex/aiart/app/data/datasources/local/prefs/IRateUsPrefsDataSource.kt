/*
 * Contract for two separate boolean flags, one for save and one for share, each read and written
 * on its own.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface IRateUsPrefsDataSource {
    suspend fun isRateUsForSaveShowed(): Boolean
    suspend fun isRateUsForShareShowed(): Boolean
    suspend fun setRateUsForSaveShowed(showed: Boolean)
    suspend fun setRateUsForShareShowed(showed: Boolean)
}
