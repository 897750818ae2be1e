package org.cyridex.aiart.datasources.sources

import kotlinx.coroutines.flow.Flow as i_2
import org.cyridex.aiart.models.ActiveUser

/**
 * Keeps the single signed-in user; only Real users can be stored.
 */
interface IAuthLocalDataSource {

    suspend fun insertActiveUser(user: ActiveUser.Real)

    suspend fun updateActiveUser(user: ActiveUser.Real)

    suspend fun getUserId(): Int?
    fun getUserIdUpdates(): i_2<Int?>

    /**
     * Returns null when no user is stored.
     */
    suspend fun getActiveUser(): ActiveUser?
    fun activeUserUpdates(): i_2<ActiveUser>

    suspend fun deleteActiveUser()
}
