/*
 * Exposes the current user as observable state, gives the user id once or as a stream, and starts
 * an authorization token update.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.Deferred

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.ActiveUser

interface IAuthRepository {

    val activeUser: StateFlow<ActiveUser?>

    suspend fun getUserId(): Int?

    val userIdUpdates: Flow<Int?>

    /**
     * Returns a Deferred, so callers can await the update or let it run on its own.
     */
    fun updateAuthorizationTokenAsync(): Deferred<Unit?>
}
