/*
 * Three suspend calls each yield MetaContent wrapped in a Result, so every caller must handle
 * failure.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.MetaContent

interface IMetaContentRepository {
    suspend fun getMetaContent(): Result<MetaContent>
    suspend fun updateMetaContent(): Result<MetaContent>
    suspend fun updateMetaContentRemote(): Result<MetaContent>
}
