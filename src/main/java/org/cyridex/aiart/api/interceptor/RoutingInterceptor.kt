/*
 * Adds the aiby_serv routing header to each outgoing request when a routing value is set. Other
 * requests pass through the chain unchanged.
 */
package org.cyridex.aiart.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class RoutingInterceptor(private val headerRoutingValue: String) : Interceptor {

    companion object {
        private const val HEADER_AIBY_SERV = "aiby_serv"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()
            .apply {
                // An empty routing value adds no header. A non-empty one replaces any aiby_serv
                // value the request already has, because header() overwrites rather than appends.
                if (headerRoutingValue.isNotEmpty()) {
                    header(HEADER_AIBY_SERV, headerRoutingValue)
                }
            }
            .build()

        return chain.proceed(newRequest)
    }

}
