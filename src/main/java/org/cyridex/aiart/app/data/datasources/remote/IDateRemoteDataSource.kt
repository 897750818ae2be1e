/*
 * Contract for a server-based timestamp; the implementation returns -1 when unknown.
 */
package org.cyridex.aiart.app.data.datasources.remote

interface IDateRemoteDataSource {
    suspend fun getRemoteTimestamp(): Long
}
