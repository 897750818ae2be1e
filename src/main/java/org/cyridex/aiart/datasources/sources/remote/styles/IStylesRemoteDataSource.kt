/*
 * A single suspending read of style categories that reports its outcome as a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.styles

import org.cyridex.aiart.models.dynamic.StyleCategory

interface IStylesRemoteDataSource {
    /**
     * The style categories, with their styles, read from the full [url].
     */
    suspend fun getDynamicStylesCategories(url: String): Result<List<StyleCategory>>
}
