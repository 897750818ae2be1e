/*
 * Configures the conversion-event HTTP client with 30-second timeouts and the provider's logged
 * interceptors, and keeps OkHttp's defaults for protocols and the connection pool.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

class ClientBuildStrategyCapi(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {

    companion object {
        /**
         * 30 × 1000 = 30000 milliseconds.
         */
        private const val TIMEOUT = 30L * 1000L
    }

    override fun timeout(): Long = TIMEOUT

    override fun supportedInterceptors(): List<Interceptor> = interceptorProvider.loggedInterceptors()

    override fun forcedProtocols(): List<Protocol> = emptyList()

    override fun useConnectionPull(): ConnectionPool? = null
}
