/*
 * Declares storage for the signed-in ActiveUser: insert and update accept only the Real variant,
 * reads return nullable snapshots, and Flows emit later changes.
 */
package org.cyridex.aiart.datasources.sources

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.ActiveUser

interface IAuthLocalDataSource {

    suspend fun insertActiveUser(user: ActiveUser.Real)

    suspend fun updateActiveUser(user: ActiveUser.Real)

    suspend fun getUserId(): Int?
    fun getUserIdUpdates(): Flow<Int?>

    suspend fun getActiveUser(): ActiveUser?
    fun activeUserUpdates(): Flow<ActiveUser>

    suspend fun deleteActiveUser()
}
