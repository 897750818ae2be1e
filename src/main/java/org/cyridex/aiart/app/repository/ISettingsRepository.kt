/*
 * Declares suspending get and set operations for the save-media-files boolean setting.
 */
package org.cyridex.aiart.app.repository

interface ISettingsRepository {

    suspend fun isSaveMediaFilesEnabled(): Boolean

    suspend fun setSaveMediaFilesEnabled(enabled: Boolean)

}
