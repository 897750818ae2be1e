/*
 * Client settings for the main API: 60-second timeouts, all provider interceptors, and OkHttp's
 * default protocols and connection pool.
 */
package org.cyridex.aiart.api.utils

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.Protocol

import org.cyridex.aiart.api.InterceptorProvider

class ClientBuildStrategyHttpMain(
    private val interceptorProvider: InterceptorProvider,
) : AClientBuilder() {
    companion object {
        private const val TIMEOUT = 60000L
    }

    override fun supportedInterceptors(): List<Interceptor> {
        return interceptorProvider.allInterceptors()
    }

    /**
     * 60000 ms per phase gives long-running calls, such as uploads, a minute for each of connect,
     * read and write.
     */
    override fun timeout(): Long = TIMEOUT

    override fun forcedProtocols(): List<Protocol> =
        emptyList()

    override fun useConnectionPull(): ConnectionPool? = null
}
