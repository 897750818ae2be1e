/*
 * Suspending read and write of a boolean setting for saving media files.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface ISaveMediaFilesPrefsDataSource {
    suspend fun isSaveMediaFilesEnabled(): Boolean
    suspend fun setSaveMediaFilesEnabled(enabled: Boolean)
}
