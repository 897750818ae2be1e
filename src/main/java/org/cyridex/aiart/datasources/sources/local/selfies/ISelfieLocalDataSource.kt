/*
 * Declares local storage for selfie categories, their selfies and per-selfie generation settings.
 * The suspend functions each read or write once, while selfiesFlow gives the category list as a
 * stream that observers can collect.
 */
package org.cyridex.aiart.datasources.sources.local.selfies

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.selfies.Selfie
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.models.selfies.SelfieInfo

interface ISelfieLocalDataSource {

    suspend fun getCategories(): List<SelfieCategory>

    suspend fun saveCategories(items: List<SelfieCategory>)

    suspend fun getSelfieById(selfieId: String): Selfie?

    suspend fun saveSelfies(selfies: List<Selfie>)

    suspend fun saveSelfieInfo(selfie: Selfie, selfieInfo: SelfieInfo)

    /**
     * The nullable result lets callers tell a selfie with no stored info apart from one whose info
     * has been saved.
     */
    suspend fun getSelfieInfo(selfieId: String): SelfieInfo?

    fun selfiesFlow(): Flow<List<SelfieCategory>>

    suspend fun getSelfies(): List<Selfie>

    suspend fun getSelfiesByCategoryId(categoryId: SelfieCategoryId): List<Selfie>

    suspend fun getCategoryById(categoryId: SelfieCategoryId): SelfieCategory?

    suspend fun saveCategory(item: SelfieCategory)

    suspend fun removeCategory(categoryId: SelfieCategoryId)

}
