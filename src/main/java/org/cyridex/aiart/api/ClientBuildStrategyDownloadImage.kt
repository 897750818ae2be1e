/*
 * Supplies AClientBuilder with fixed settings: a 30,000 timeout, no forced protocols, no
 * connection pool and the provider's allInterceptors list.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyDownloadImage(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    override fun timeout(): Long = TIMEOUT

    override fun forcedProtocols(): List<Protocol> = listOf()

    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.allInterceptors()

    companion object {

        // Six times the 5,000 used by the dynamic-styles and HTML-banner strategies.
        private const val TIMEOUT: Long = 30_000L
    }
}
