/*
 * Collects client identifiers as companion constants, each valued exactly as its own name, so
 * every identifier is a distinct string.
 */
package org.cyridex.aiart.api.di

/**
 * Callers reach these as OkHttpClientType.NAME, and a new entry needs a value no other entry
 * holds.
 */
class OkHttpClientType {
    companion object {
        const val CLIENT_HTTP_MAIN = "CLIENT_HTTP_MAIN"
        const val CLIENT_HTTP_AVATAR_EXAMPLES = "CLIENT_HTTP_AVATAR_EXAMPLES"
        const val CLIENT_HTTP_SELFIES = "CLIENT_HTTP_SELFIES"
        const val CLIENT_HTTP_DYNAMIC_PROMPTS = "CLIENT_HTTP_DYNAMIC_PROMPTS"
        const val CLIENT_HTTP_AVATAR_EXAMPLES_STYLES = "CLIENT_HTTP_AVATAR_EXAMPLES_STYLES"
        const val CLIENT_HTTP_DYNAMIC_STYLES = "CLIENT_HTTP_DYNAMIC_STYLES"
        const val CLIENT_HTTP_META = "CLIENT_HTTP_META"

        const val CLIENT_DOWNLOAD_FILES = "CLIENT_DOWNLOAD_FILES"

        const val CLIENT_HTML_BANNERS = "CLIENT_HTML_BANNERS"
    }
}
