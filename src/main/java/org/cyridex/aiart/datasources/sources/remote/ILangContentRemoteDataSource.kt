/*
 * Contract for fetching language content from a URL as a string map.
 */
package org.cyridex.aiart.datasources.sources.remote

interface ILangContentRemoteDataSource {

    suspend fun getLangContent(url: String): Result<Map<String, String>>
}
