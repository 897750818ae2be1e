/*
 * A template for building OkHttp clients. build() asks the subclass hooks for the timeout, forced
 * protocols, connection pool and interceptors, and applies each result to one builder.
 */
package org.cyridex.aiart.api.utils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.IClientBuildStrategy

abstract class AClientBuilder : IClientBuildStrategy {
    companion object {
        private const val LOG_OKHTTP_EVENTS_IN_DEBUG = false
    }

    override fun build(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // One millisecond value serves connect, read and write alike; 5000 gives each phase up
            // to five seconds.
            connectTimeout(timeout(), TimeUnit.MILLISECONDS)
            readTimeout(timeout(), TimeUnit.MILLISECONDS)
            writeTimeout(timeout(), TimeUnit.MILLISECONDS)

            // An empty list keeps OkHttp's default protocols; OkHttp rejects an empty list passed
            // to protocols().
            forcedProtocols().takeIf { it.isNotEmpty() }?.let { protocols(it) }
            // A null result keeps the builder's default connection pool.
            useConnectionPull()?.let(::connectionPool)

            // Interceptors are added in list order, which is the order they run on each call.
            supportedInterceptors().forEach(::addInterceptor)
        }.build()
    }
}
