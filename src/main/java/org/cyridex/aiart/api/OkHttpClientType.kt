/*
 * Koin qualifier names for each OkHttp client. A lookup written with a differing literal instead
 * of these constants fails only at resolution time.
 */
package org.cyridex.aiart.api

/**
 * Qualifier names of the OkHttp clients that apiModule registers.
 */
object OkHttpClientType {
    const val CLIENT_HTTP_MAIN = "CLIENT_HTTP_MAIN"
    const val CLIENT_CAPI = "CLIENT_CAPI"
    const val CLIENT_HTML_BANNERS = "CLIENT_HTML_BANNERS"
    const val CLIENT_DYNAMIC_STYLES = "CLIENT_DYNAMIC_STYLES"
    const val CLIENT_DOWNLOAD_IMAGES = "CLIENT_DOWNLOAD_IMAGES"
}
