/*
 * Resolves asset paths for the two share animations by asking the assets data source for a file in
 * the lottie folder under a given language.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.repositories.api.ILottieRepository

class LottieRepositoryImpl(
    private val assetsLocalDataSource: IAssetsLocalDataSource,
) : ILottieRepository {
    override suspend fun getFilePathShareAnimationFilters(lang: Lang): String =
        assetsLocalDataSource.getAssetsPathFile(lang, FOLDER_NAME_LOTTIE, FILE_ANIMATION_FILTERS)

    override suspend fun getFilePathShareAnimationResult(lang: Lang): String =
        assetsLocalDataSource.getAssetsPathFile(lang, FOLDER_NAME_LOTTIE, FILE_ANIMATION_RESULT)

    /**
     * The file names are the same for every language, and the lang argument picks where the assets
     * data source looks for them.
     */
    companion object {
        private const val FOLDER_NAME_LOTTIE = "lottie"
        private const val FILE_ANIMATION_FILTERS = "share_animation_filters.json"
        private const val FILE_ANIMATION_RESULT = "share_animation_result.json"
    }
}
