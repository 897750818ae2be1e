/*
 * Implements ITutorialRepository by forwarding every call unchanged to an
 * ITutorialPrefsDataSource. No state is kept here and no call order is needed, so the flag values
 * are whatever that source stores.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.ITutorialPrefsDataSource
import org.cyridex.aiart.repositories.api.ITutorialRepository

class TutorialRepositoryImpl(
    private val tutorialPrefsDataSource: ITutorialPrefsDataSource,
) : ITutorialRepository {

    override suspend fun isTutorialTextToImageEnabled(): Boolean {
        return tutorialPrefsDataSource.isTutorialTextToImageEnabled()
    }

    override suspend fun isTutorialImageToImageEnabled(): Boolean {
        return tutorialPrefsDataSource.isTutorialImageToImageEnabled()
    }

    override suspend fun setTutorialTextToImageEnabled(enable: Boolean) {
        tutorialPrefsDataSource.setTutorialTextToImageEnabled(enable)
    }

    override suspend fun setTutorialImageToImageEnabled(enable: Boolean) {
        tutorialPrefsDataSource.setTutorialImageToImageEnabled(enable)
    }

    /**
     * Which values the flags read back after a reset is decided entirely by the data source.
     */
    override suspend fun resetAllTutorials() {
        tutorialPrefsDataSource.resetAllTutorials()
    }

}
