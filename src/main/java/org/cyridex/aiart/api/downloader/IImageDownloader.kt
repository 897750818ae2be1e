/*
 * Contract for fetching an image as a stream, with failure reported through Result.
 */
package org.cyridex.aiart.api.downloader

import java.io.InputStream

interface IImageDownloader {
    /**
     * Resolves to a failure instead of throwing when the request or body fails; the caller closes
     * the stream.
     */
    suspend fun downloadImageByUrl(query: IDownloadQuery): Result<InputStream>
}
