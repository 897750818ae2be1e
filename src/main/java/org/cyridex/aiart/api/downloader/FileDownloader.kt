/*
 * Runs a blocking OkHttp request for a URL and returns its body as a stream, turning non-2xx
 * codes, a null body and thrown exceptions into failures.
 */
package org.cyridex.aiart.api.downloader

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStream

class FileDownloader(private val downloadClient: OkHttpClient) : IFileDownloader {
    override suspend fun downloadFileByUrl(url: String): Result<InputStream> {
        // runCatching gives a nested Result, and getOrElse flattens it.
        return runCatching {
            val request = Request.Builder()
                .url(url)
                .build()
            val streamResponse = downloadClient.newCall(request).execute()
            if (!streamResponse.isSuccessful) {
                streamResponse.close()
                return@runCatching Result.failure(IOException("HTTP ${streamResponse.code}"))
            }
            // On success the response stays open, so the caller must close the stream.
            streamResponse.body?.let {
                Result.success(it.byteStream())
            } ?: Result.failure(IOException("body is null"))
        }.getOrElse {
            Result.failure(it)
        }
    }
}
