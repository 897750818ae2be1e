/*
 * Holds persisted avatar state: a flag for notifying the user about failed avatars, generation
 * counts, a weekly generation counter, an A/B test group and the selected full pack request id.
 * Counts can be decremented by one, cleared, or increased by a given amount.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup

interface IAvatarsPrefsDataSource {

    suspend fun getNotifyUserAboutFailAvatars(): Boolean

    suspend fun setNotifyUserAboutFailAvatars(value: Boolean)

    val isNeedNotifyUserAboutFailAvatarsFlow: Flow<Boolean>

    fun avatarGenerationCountFlow(): Flow<Int>

    suspend fun getAvatarGenerationCount(): Int

    suspend fun removeOneAvatarGenerationCount()

    suspend fun removeAllAvatarGenerationsCount()

    suspend fun addAvatarGenerationsCount(count: Int)

    suspend fun getCountAvatars(): Int

    suspend fun setCountAvatars(count: Int)

    suspend fun getAvatarsGenerationPerWeek(): Int

    /**
     * Register and reset are the only writes to the weekly counter that
     * getAvatarsGenerationPerWeek reads.
     */
    suspend fun registerAvatarsGenerationPerWeek()

    suspend fun resetAvatarsGenerationPerWeek()

    /**
     * NONE until a group has been assigned.
     */
    suspend fun getAvatarsServiceABTestValue(): AvatarsServiceABTestGroup

    suspend fun setAvatarsServiceABTestValue(group: AvatarsServiceABTestGroup)

    /**
     * The setter accepts null, so the stored request id can be cleared as well as replaced.
     */
    suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId?

    suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?)
}
