/*
 * Fetches avatar example data through the remote manager and converts the results to domain
 * models. Each call maps the Result from asResult, so a failed request passes through untouched.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars.examples

import org.cyridex.aiart.api.managers.IAvatarExamplesRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult

internal class AvatarExamplesRemoteDataSource(
    private val remoteManager: IAvatarExamplesRemoteManager,
) : IAvatarExamplesRemoteDataSource {
    override suspend fun getAvatarExampleInfo(url: String) = remoteManager.getAvatarExampleInfo(url)
        .asResult().map { it.toDomain() }

    /**
     * mapCatching is needed because converting the categories throws IOException when an item
     * lacks a style id; that error becomes a failed Result instead of escaping to the caller.
     */
    override suspend fun getAvatarExamplesCategories(url: String) =
        remoteManager.getAvatarExamplesCategories(url)
            .asResult().mapCatching { it.toAvatarExampleCategoriesDomain() }
}
