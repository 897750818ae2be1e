/*
 * Fetches remote files by handing each URL to the injected downloader and returning its Result as
 * is.
 */
package org.cyridex.aiart.datasources.sources.remote.file

import org.cyridex.aiart.api.downloader.IFileDownloader

class FilesRemoteDataSource(
    private val downloader: IFileDownloader,
) : IFilesRemoteDataSource {

    override suspend fun downloadFile(url: String): Result<java.io.InputStream> =
        downloader.downloadFileByUrl(url)
}
