/*
 * Calls the remote manager with the given url, turns its response into a Result and maps a success
 * to domain style categories.
 */
package org.cyridex.aiart.datasources.sources.remote.styles

import org.cyridex.aiart.api.managers.IStylesRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.dynamic.StyleCategory

class StylesRemoteDataSource(
    private val remoteManager: IStylesRemoteManager,
) : IStylesRemoteDataSource {

    /**
     * A failure from asResult skips the mapping and passes through unchanged.
     */
    override suspend fun getDynamicStylesCategories(url: String): Result<List<StyleCategory>> {
        return remoteManager.getDynamicStylesCategories(url)
            .asResult()
            .map { it.toStylesCategoriesDomain() }
    }
}
