/*
 * Contract for fetching selfie categories and selfie info from a given URL, each suspending and
 * returning a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.selfies

import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieInfo

interface ISelfieRemoteDataSource {
    suspend fun getSelfieCategories(url: String): Result<List<SelfieCategory>>
    suspend fun getSelfieInfo(url: String): Result<SelfieInfo>
}
