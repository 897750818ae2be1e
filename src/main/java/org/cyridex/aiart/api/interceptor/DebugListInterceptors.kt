/*
 * Holds the list of interceptors kept for logged builds; it is empty here.
 */
package org.cyridex.aiart.api.interceptor

import okhttp3.Interceptor

val loggedInterceptors: List<Interceptor> = emptyList()
