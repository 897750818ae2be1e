/*
 * Implements the selfie contract by passing each URL unchanged to the remote manager, turning its
 * reply into a Result with asResult and mapping a success to domain models with the local selfie
 * mappers.
 */
package org.cyridex.aiart.datasources.sources.remote.selfies

import org.cyridex.aiart.api.managers.ISelfieRemoteManager
import org.cyridex.aiart.datasources.sources.local.selfies.toSelfieCategoriesDomain
import org.cyridex.aiart.datasources.sources.local.selfies.toDomain
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.selfies.SelfieCategory
import org.cyridex.aiart.models.selfies.SelfieInfo

internal class SelfieRemoteDataSource(
    private val remoteManager: ISelfieRemoteManager,
) : ISelfieRemoteDataSource {

    override suspend fun getSelfieCategories(
        url: String,
    ): Result<List<SelfieCategory>> {
        val result = remoteManager.getSelfieCategories(url)

        // Result.map does not catch exceptions from the mapper, so a throwing
        // toSelfieCategoriesDomain escapes this call instead of becoming a failure.
        return result
            .asResult()
            .map { it.toSelfieCategoriesDomain() }
    }

    override suspend fun getSelfieInfo(
        url: String,
    ): Result<SelfieInfo> {
        val result = remoteManager.getSelfieInfo(url)

        return result
            .asResult()
            .map { it.toDomain() }
    }
}
