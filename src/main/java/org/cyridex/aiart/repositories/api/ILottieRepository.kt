/*
 * Resolves the file paths of two share animations for a given Lang through suspend calls.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.Lang

interface ILottieRepository {
    suspend fun getFilePathShareAnimationFilters(lang: Lang): String
    suspend fun getFilePathShareAnimationResult(lang: Lang): String
}
