/*
 * Describes an image download: a url wrapped in an inline value class and optional headers, with a
 * data class as the plain implementation.
 */
package org.cyridex.aiart.api.downloader

/**
 * What to download: the url, and extra request headers (null for none).
 */
interface IDownloadQuery {
    val url: DownloadUrl
    val headers: Map<String, String>?
}

/**
 * At runtime this is just its String, but the type keeps an arbitrary string from being passed
 * where a url is expected.
 */
@JvmInline
value class DownloadUrl(val value: String)

data class DownloadQuery(
    override val url: DownloadUrl,
    override val headers: Map<String, String>?,
) : IDownloadQuery
