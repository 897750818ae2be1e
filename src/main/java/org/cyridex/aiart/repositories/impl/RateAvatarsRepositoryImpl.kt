/*
 * Passes avatar rating-prompt state straight through to the first-launch preferences source: a
 * star-rating count, whether the star and question prompts were shown, and a mark for the question
 * prompt. Nothing is cached here, so each read returns whatever the preference source gives at
 * call time, and the question prompt can only be marked shown, never cleared, through this class.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.repositories.api.IRateAvatarsRepository

class RateAvatarsRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : IRateAvatarsRepository {

    override suspend fun getCountAvatarStarsRate() : Int {
        return firstLaunchPrefsDataSource.getCountAvatarStarsRate()
    }

    override suspend fun isAvatarQuestionsRateShown() : Boolean {
        return firstLaunchPrefsDataSource.isAvatarQuestionsRateShown()
    }

    override suspend fun isAvatarStarsRateShown() : Boolean {
        return firstLaunchPrefsDataSource.isAvatarStarsRateShown()
    }

    override suspend fun markAvatarQuestionsRateAsShown() {
        firstLaunchPrefsDataSource.markAvatarQuestionsRateAsShown()
    }

    override suspend fun setCountAvatarStarsRate(count: Int) {
        firstLaunchPrefsDataSource.setCountAvatarStarsRate(count)
    }
}
