/*
 * Describes how an OkHttp client is configured and built: protocols, interceptors, an optional
 * connection pool, and a timeout.
 */
package org.cyridex.aiart.api

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

public interface IClientBuildStrategy {

    public fun build(): OkHttpClient

    public fun forcedProtocols(): List<Protocol>

    public fun supportedInterceptors(): List<Interceptor>

    public fun useConnectionPull(): ConnectionPool?

    public fun timeout(): Long
}
