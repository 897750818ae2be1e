/*
 * Declares the single suspend call that fetches meta content as a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.meta

import org.cyridex.aiart.models.MetaContent

interface IMetaContentRemoteDataSource {
    suspend fun getMetaContent(): Result<MetaContent>
}
