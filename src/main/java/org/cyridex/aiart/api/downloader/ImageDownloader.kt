/*
 * Runs a blocking OkHttp call on the IO dispatcher and turns any exception into a failed Result.
 */
package org.cyridex.aiart.api.downloader

import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ImageDownloader(private val okHttpClient: OkHttpClient) : IImageDownloader {

    override suspend fun downloadImageByUrl(query: IDownloadQuery): Result<InputStream> =
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder()
                    .url(query.url.value)
                    .apply { query.headers?.forEach { (name, value) -> header(name, value) } }
                    .build()
                val response = okHttpClient.newCall(request).execute()
                // The response is closed before throwing so that the connection is released. A
                // 404, for example, becomes IOException("code=404 url=...").
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("code=${response.code} url=${query.url.value}")
                }
                // On success the response is left open, and closing the returned stream is what
                // releases it.
                response.body?.byteStream() ?: throw IOException("body is null")
            }
        }
}
