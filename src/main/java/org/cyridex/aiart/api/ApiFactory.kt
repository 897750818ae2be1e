/*
 * Declares a factory that builds an API object of type T for a given base URL.
 */
package org.cyridex.aiart.api

interface ApiFactory<T> {
    fun create(baseUrl: String): T
}
