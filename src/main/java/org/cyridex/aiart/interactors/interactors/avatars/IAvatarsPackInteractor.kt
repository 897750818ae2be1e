/*
 * Defines the contract for an avatar-pack interactor: flows that stream pack lists, grouped pack
 * data and UI flags, methods that set notification alarms, and suspend calls that store rating
 * state. Pack entries form the sealed PackData hierarchy, so consumers can branch between a
 * finished pack with images and a download status, and a pack still in progress that carries a
 * time string. Callers collect the flows rather than read values once.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.CompleteImage

interface IAvatarsPackInteractor {

    val packs: Flow<List<AvatarPackWithCompleteImage>>
    val needShowSomethingWrongMessageFlow: Flow<Boolean>
    val updateVisibleWin300: Flow<Boolean>
    val packsData: Flow<GroupPacksData>

    fun setMoreAvatarsNotificationAlarm()
    fun setAvatarsCompletedNotificationAlarm(remainingTime: Int)
    fun notifyEarlierThanScheduled()
    /**
     * When position is omitted it defaults to 0, and the PacksData comes back as a Flow tied to
     * the given request id.
     */
    fun packsDataByPackRequestId(id: AvatarPackRequestId, position: Int = 0): Flow<IAvatarsPackInteractor.PacksData>

    suspend fun setCountAvatarStarsRate(count: Int)
    suspend fun markAvatarQuestionsRateAsShown()

    data class GroupPacksData(
        val packs: List<PackData>,
        val isCreateNewAvatarAvailable: Boolean,
        val haveProduct: Boolean,
        val avatarRateType: AvatarRateType,
    )

    data class PacksData(
        val packs: List<PackData>,
    )

    /**
     * Because it is sealed, a when over PackData is exhaustive with only Pack and InProgress, and
     * the shared properties let one list hold both kinds.
     */
    sealed interface PackData {
        val id: AvatarPackId
        val requestId: AvatarPackRequestId
        val isSelected: Boolean
        val type: Type
        val position: Int
        val name: String
        val skin: AvatarPack.Skin
        val isFast: Boolean
        val previewPath: String?

        data class Pack(
            override val id: AvatarPackId,
            override val requestId: AvatarPackRequestId,
            override val isSelected: Boolean,
            override val type: Type,
            override val name: String,
            override val position: Int,
            override val skin: AvatarPack.Skin,
            override val isFast: Boolean,
            override val previewPath: String?,
            val images: List<CompleteImage>,
            val downloadStatus: DownloadStatus,
        ) : PackData

        // Unlike Pack, it carries no images or download status, only the time string.
        data class InProgress(
            override val id: AvatarPackId,
            override val requestId: AvatarPackRequestId,
            override val isSelected: Boolean,
            override val type: Type,
            override val name: String,
            override val position: Int,
            override val skin: AvatarPack.Skin,
            override val isFast: Boolean,
            override val previewPath: String?,
            val time: String,
        ) : PackData
    }

    enum class Type {
        FULL,
        SMALL,
    }

    /**
     * Only Pack holds a DownloadStatus, since InProgress has no such field.
     */
    enum class DownloadStatus {
        PARTIALLY,
        SUCCESS,
    }

    enum class AvatarRateType {
        NOTHING,
        STARS,
        QUESTIONS,
    }
}
