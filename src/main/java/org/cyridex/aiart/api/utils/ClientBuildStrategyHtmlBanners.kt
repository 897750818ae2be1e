/*
 * Client settings for banner requests: short 5-second timeouts, only the provider's logged
 * interceptors, and default protocols and pool.
 */
package org.cyridex.aiart.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

import org.cyridex.aiart.api.InterceptorProvider

class ClientBuildStrategyHtmlBanners(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {
    companion object {
        private const val TIMEOUT = 5000L
    }

    override fun supportedInterceptors(): List<Interceptor> {
        // This is the only strategy here that takes loggedInterceptors instead of allInterceptors.
        return interceptorProvider.loggedInterceptors()
    }

    override fun timeout(): Long = TIMEOUT

    override fun forcedProtocols(): List<Protocol> =
        emptyList()

    override fun useConnectionPull(): ConnectionPool? = null
}
