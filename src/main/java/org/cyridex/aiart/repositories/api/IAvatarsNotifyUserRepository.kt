/*
 * Contract for a boolean flag about notifying on failed avatars, which can be set, read once or
 * observed as a Flow.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IAvatarsNotifyUserRepository {

    suspend fun setNotifyUserAboutFailAvatars(value: Boolean)

    suspend fun getNotifyUserAboutFailAvatars(): Boolean

    fun isNeedNotifyUserAboutFailAvatarsFlow(): Flow<Boolean>

}
