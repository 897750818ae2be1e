/*
 * Routes baby-maker settings to local storage: the default gender goes to the params preferences
 * source, the ad-free generation count to the other preferences source, and temporary image
 * cleanup to the files source. Each method forwards one call, except reduceNoAdsGeneration, which
 * reads the count first.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IBabyMakerParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IBabyMakerPrefsDataSource
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.repositories.api.IBabyMakerRepository

internal class BabyMakerRepositoryImpl(
    private val babyMakerPrefsDataSource: IBabyMakerPrefsDataSource,
    private val babyMakerParamsPrefsDataSource: IBabyMakerParamsPrefsDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IBabyMakerRepository {

    override suspend fun setDefaultGender(genderType: GenderType) {
        babyMakerParamsPrefsDataSource.setDefaultGender(genderType)
    }

    /**
     * Deletes the whole BABY_MAKER image folder, not single files.
     */
    override suspend fun deleteTemporaryFiles() {
        filesLocalDataSource.removeFolder(ImageFileDir.BABY_MAKER)
    }

    override fun getDefaultGender(): Flow<GenderType> {
        return babyMakerParamsPrefsDataSource.defaultGender
    }

    override suspend fun reduceNoAdsGeneration() {
        val currentCount = babyMakerPrefsDataSource.getNoAdsGenerationCount()
        // The decrement runs only when the stored count is positive: a count of 0 leaves storage
        // untouched, while a count of 2 triggers one removal.
        if (currentCount > 0) babyMakerPrefsDataSource.removeOneNoAdsGeneration()
    }

    override fun noAdsGenerationsCountFlow(): Flow<Int> = babyMakerPrefsDataSource.noAdsGenerationsCountFlow()

    override suspend fun hasNoAdsGeneration(): Boolean = babyMakerPrefsDataSource.getNoAdsGenerationCount() > 0

    /**
     * The count is passed on as given, with no range check here.
     */
    override suspend fun updateNoAdsGeneration(count: Int) {
        babyMakerPrefsDataSource.updateNoAdsGeneration(count)
    }

    override suspend fun addNoAdsGeneration() {
        babyMakerPrefsDataSource.addOneNoAdsGeneration()
    }
}
