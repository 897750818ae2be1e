/*
 * Assembles OkHttp interceptors in a fixed order: user agent, routing header, token, server time,
 * then the logging interceptors. allInterceptors builds new instances on every call.
 * loggedInterceptors returns the package-level loggedInterceptors value, so the logging
 * interceptors appear in both lists.
 */
package org.cyridex.aiart.api

import okhttp3.Interceptor
import org.cyridex.aiart.api.interceptor.RoutingInterceptor
import org.cyridex.aiart.api.interceptor.ServerTimeInterceptor
import org.cyridex.aiart.api.interceptor.TokenInterceptor
import org.cyridex.aiart.api.interceptor.UserAgentInterceptor
import org.cyridex.aiart.api.interceptor.loggedInterceptors
import org.cyridex.aiart.api.utils.IServerTimeStorage
import org.cyridex.aiart.api.utils.ITokenStorage

/**
 * Builds the interceptor lists the OkHttp client strategies add. The token goes only to requests
 * whose url contains one of [containerAi]'s urls.
 */
class InterceptorProvider(
    private val clientVersionName: String,
    private val tokenStorage: ITokenStorage,
    private val serverTimeStorage: IServerTimeStorage,
    private val errorLogger: IResponseErrorLogger,
    private val containerAi: BaseUrlsContainer,
) {

    /**
     * The generation base urls and the routing header value sent to them.
     */
    class BaseUrlsContainer(
        val urls: List<String>,
        val headerRouting: String,
    )

    /**
     * The logging interceptors are appended after the interceptors that add headers and read
     * server time.
     */
    fun allInterceptors(): List<Interceptor> = listOf(
        UserAgentInterceptor(clientVersionName),
        RoutingInterceptor(containerAi.headerRouting),
        TokenInterceptor(tokenStorage, containerAi.urls),
        ServerTimeInterceptor(serverTimeStorage, errorLogger),
    ) + loggedInterceptors()

    /**
     * Lets a client take only the logging interceptors, without the token, routing or time
     * handling.
     */
    fun loggedInterceptors(): List<Interceptor> = loggedInterceptors
}
