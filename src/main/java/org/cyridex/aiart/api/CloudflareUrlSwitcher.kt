/*
 * Caches one API instance from apiFactory and rebuilds it whenever the requested Cloudflare mode
 * differs from the cached one. A mutex serializes getApi so concurrent callers cannot build twice
 * or read a half-written holder.
 */
package org.cyridex.aiart.api

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CloudflareUrlSwitcher<T>(
    private val apiFactory: ApiFactory<T>,
    private val defaultUrl: String,
) {

    private data class APIHolder<T>(val isCloudflare: Boolean, val api: T)

    private val mutex = Mutex()

    private var apiHolder: APIHolder<T>? = null

    // Reuses the cached API while the requested Cloudflare mode is unchanged, otherwise rebuilds it.
    suspend fun getApi(useCloudflare: Boolean): T = mutex.withLock {
        val currentHolder = apiHolder

        if (currentHolder == null || currentHolder.isCloudflare != useCloudflare) {
            apiHolder = APIHolder(
                isCloudflare = useCloudflare,
                api = apiFactory.create(defaultUrl)
            )
        }
        // Non-null here, because the branch above assigns the holder whenever it was null.
        return apiHolder!!.api
    }
}
