/*
 * Builds an OkHttpClient from hooks that subclasses supply: one timeout, applied to connect, read
 * and write, plus optional protocols, an optional connection pool and interceptors added in list
 * order.
 */
package org.cyridex.aiart.api

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

abstract class AClientBuilder : IClientBuildStrategy {

    companion object {
        private const val LOG_OKHTTP_EVENTS_IN_DEBUG = false
    }

    override fun build(): OkHttpClient = OkHttpClient.Builder()
        .apply {
            // The timeout() value is read in milliseconds, so 30000 means 30 seconds.
            connectTimeout(timeout(), TimeUnit.MILLISECONDS)
            readTimeout(timeout(), TimeUnit.MILLISECONDS)
            writeTimeout(timeout(), TimeUnit.MILLISECONDS)

            // An empty list skips protocols(), leaving OkHttp's default protocols.
            forcedProtocols()
                .takeIf { it.isNotEmpty() }
                ?.let { protocols(it) }

            // A null pool leaves OkHttp's default connection pool.
            useConnectionPull()?.let { connectionPool(it) }

            supportedInterceptors()
                .forEach { addInterceptor(it) }
        }
        .build()
}
