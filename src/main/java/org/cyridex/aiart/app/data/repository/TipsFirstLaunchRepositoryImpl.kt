/*
 * Passes the request to reset every tutorial and tip straight to the first-launch preferences data
 * source, with no logic of its own.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.repository.ITipsFirstLaunchRepository

class TipsFirstLaunchRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource
) : ITipsFirstLaunchRepository {
    override suspend fun resetAllTutorialsAndTips() {
        firstLaunchPrefsDataSource.resetAllTutorialsAndTips()
    }
}
