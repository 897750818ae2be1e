/*
 * Declares storage for one active user. Writes accept only ActiveUser.Real, while reads and the
 * update flow return the wider ActiveUser type, and a separate flow carries the nullable user id.
 */
package org.cyridex.aiart.app.data.datasources

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.ActiveUser

interface IAuthLocalDataSource {

    // region Active User

    suspend fun getActiveUser(): ActiveUser
    suspend fun insertActiveUser(user: ActiveUser.Real)
    suspend fun updateActiveUser(user: ActiveUser.Real)
    suspend fun deleteActiveUser()
    fun activeUserUpdates(): Flow<ActiveUser>

    suspend fun getUserId(): Int?
    val userIdUpdates: Flow<Int?>

    // endregion
}
