/*
 * Contract for getting a server-based timestamp as a Long.
 */
package org.cyridex.aiart.datasources.sources.remote

interface IDateRemoteDataSource {

    suspend fun getRemoteTimestamp(): Long
}
