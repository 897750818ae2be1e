/*
 * Contract for fetching an image as a stream from a download query, wrapped in a Result.
 */
package org.cyridex.aiart.app.data.datasources.remote.image

import java.io.InputStream

import org.cyridex.aiart.api.downloader.IDownloadQuery

interface IImageRemoteDataSource {
    suspend fun downloadImage(downloadQuery: IDownloadQuery): Result<InputStream>
}
