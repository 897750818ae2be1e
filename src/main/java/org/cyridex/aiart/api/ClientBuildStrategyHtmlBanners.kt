/*
 * Supplies AClientBuilder with the same settings as the dynamic-styles strategy: a 5,000 timeout,
 * empty protocol list, null pool and loggedInterceptors.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyHtmlBanners(private val interceptorProvider: InterceptorProvider) : AClientBuilder() {

    override fun timeout(): Long = TIMEOUT

    override fun forcedProtocols(): List<Protocol> = listOf()

    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.loggedInterceptors()

    companion object {

        // Typed as Long by the L suffix, with no explicit type.
        private const val TIMEOUT = 5_000L
    }
}
