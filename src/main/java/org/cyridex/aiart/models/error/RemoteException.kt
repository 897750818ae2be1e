/*
 * Data class exception whose message and cause come from remoteMessage and remoteCause, while
 * errorBody is kept only as a property.
 */
package org.cyridex.aiart.models.error

data class RemoteException(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val remoteCause: Throwable? = null,
) : Exception(remoteMessage, remoteCause)
