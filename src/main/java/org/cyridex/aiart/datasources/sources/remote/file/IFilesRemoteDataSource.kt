/*
 * Contract for fetching a URL's content as an InputStream inside a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.file

interface IFilesRemoteDataSource {

    suspend fun downloadFile(url: String): Result<java.io.InputStream>
}
