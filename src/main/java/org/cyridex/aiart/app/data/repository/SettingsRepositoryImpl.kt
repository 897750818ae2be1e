/*
 * Implements the settings repository by forwarding both the read and the write of the
 * save-media-files flag unchanged to the preferences data source, adding no caching or logic of
 * its own.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.ISettingsPrefsDataSource
import org.cyridex.aiart.app.repository.ISettingsRepository

internal class SettingsRepositoryImpl(
    private val settingsPrefsDataSource: ISettingsPrefsDataSource,
) : ISettingsRepository {

    override suspend fun isSaveMediaFilesEnabled() = settingsPrefsDataSource.isSaveMediaFilesEnabled()

    override suspend fun setSaveMediaFilesEnabled(enabled: Boolean) {
        settingsPrefsDataSource.setSaveMediaFilesEnabled(enabled)
    }

}
