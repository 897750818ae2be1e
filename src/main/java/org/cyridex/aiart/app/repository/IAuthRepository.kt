package org.cyridex.aiart.app.repository

import kotlinx.coroutines.Deferred as k0_2

import kotlinx.coroutines.flow.StateFlow as v0_2

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.ActiveUser

interface IAuthRepository {

    /**
     * Holds null while no user is active.
     */
    val activeUser: v0_2<ActiveUser?>

    /**
     * Returns null when no user id is known.
     */
    suspend fun getUserId(): Int?

    val userIdUpdates: Flow<Int?>

    fun updateAuthorizationTokenAsync(): k0_2<Unit?>
}
