/*
 * Implements the image download contract by handing each query straight to the injected image
 * downloader.
 */
package org.cyridex.aiart.app.data.datasources.remote.image

import java.io.InputStream

import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.api.downloader.IDownloadQuery
import org.cyridex.aiart.api.downloader.IImageDownloader
import org.cyridex.aiart.app.data.datasources.IDateLocalDataSource

class ImageRemoteDataSource(
    private val dateLocalDataSource: IDateLocalDataSource,
    private val remoteManager: RemoteManager,
    private val downloader: IImageDownloader,
) : IImageRemoteDataSource {

    override suspend fun downloadImage(
        downloadQuery: IDownloadQuery,
    ): Result<InputStream> {
        // The query and the downloader's Result pass through unchanged, whether success or
        // failure; nothing is retried or mapped here.
        return downloader.downloadImageByUrl(downloadQuery)
    }
}
