/*
 * Adds an authorization header to requests whose URL contains any of the configured substrings.
 * Requests whose Retrofit method is marked NoAuthorization, and requests that match no substring,
 * pass through unchanged. A matching request blocks its OkHttp thread until the token storage
 * returns. It fails with TokenIsNullException when there is no token.
 */
package org.cyridex.aiart.api.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.cyridex.aiart.api.exception.TokenIsNullException
import org.cyridex.aiart.api.utils.ITokenStorage
import org.cyridex.aiart.api.utils.annotation.NoAuthorization
import retrofit2.Invocation

class TokenInterceptor(
    private val tokenStorage: ITokenStorage,
    private val urls: List<String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // The match is a plain substring check on the whole URL string, so with an empty urls list
        // no request ever gets a token.
        return if (
            urls.isNotEmpty() &&
            urls.any { originalRequest.url.toString().contains(it) }
        ) {
            if (originalRequest.containsNoAuthorizationAnnotation()) {
                chain.proceed(originalRequest)
            } else {
                // runBlocking bridges the suspend storage call into the synchronous intercept. A
                // null token stops the call by throwing instead of sending an unauthenticated
                // request.
                val tokenData = runBlocking { tokenStorage.getTokenData() }
                    ?: throw TokenIsNullException()

                val authenticatedRequest = originalRequest.newBuilder()
                    .header(
                        name = "authorization",
                        value = tokenData.token
                    )
                    .build()

                chain.proceed(authenticatedRequest)
            }
        } else {
            chain.proceed(originalRequest)
        }
    }

    private fun Request.containsNoAuthorizationAnnotation(): Boolean {
        // Relies on Retrofit's Invocation on the request; requests without it count as not
        // annotated.
        return this.tag(Invocation::class.java)?.method()?.getAnnotation(NoAuthorization::class.java) != null
    }
}
