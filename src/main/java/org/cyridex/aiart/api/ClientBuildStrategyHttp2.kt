/*
 * Configures AClientBuilder with a 30,000 timeout, an empty forced-protocol list, a null
 * connection pool and the provider's allInterceptors list.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyHttp2(private val interceptorProvider: InterceptorProvider) : AClientBuilder() {

    override fun timeout(): Long = TIMEOUT

    /**
     * Returns an empty list, so this strategy names no protocol to force.
     */
    override fun forcedProtocols(): List<Protocol> = listOf()

    override fun useConnectionPull(): ConnectionPool? = null

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.allInterceptors()

    companion object {

        private const val TIMEOUT: Long = 30_000L
    }
}
