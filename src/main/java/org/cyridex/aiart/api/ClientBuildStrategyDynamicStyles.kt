/*
 * Gives AClientBuilder a 5,000 timeout, no forced protocols and no connection pool, with only the
 * interceptors the provider returns from loggedInterceptors.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyDynamicStyles(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    override fun timeout(): Long = TIMEOUT

    override fun forcedProtocols(): List<Protocol> = listOf()

    override fun useConnectionPull(): ConnectionPool? = null

    /**
     * Takes loggedInterceptors rather than allInterceptors, unlike the 30,000-timeout strategies.
     */
    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.loggedInterceptors()

    companion object {

        private const val TIMEOUT: Long = 5_000L
    }
}
