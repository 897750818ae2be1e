/*
 * Turns stored avatar packs, the current date, billing state and the generation count into display
 * data for the avatar pack screens, and schedules the matching notifications. Date updates are
 * narrowed to available dates and combined with the pack flows. Each combined emission goes
 * through buildPacksData, which picks a PackData variant by pack status and calls buildPackName
 * and calculateRemainingTimeMin for its title and time text. The grouped data lists only FULL
 * packs, numbered from 1. Repository reads and writes are moved to the injected io dispatcher.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.providers.IAppPermissionInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.DateState
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.models.avatar.toAvatarStyleId
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.IAvatarStylesRepository
import org.cyridex.aiart.repositories.api.IAvatarsNotifyUserRepository
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IPermissionRepository
import org.cyridex.aiart.repositories.api.IRateAvatarsRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IIsFluxAvatarsABTestEnabledUseCase
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Three dependencies are internal rather than private, so any code in the same module can reach
 * them; the rest stay private to this class.
 */
class AvatarsPackInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val appPermissionProvider: IAppPermissionInteractorsProvider,
    // interactors
    private val billingAvatarsInteractor: IBillingAvatarsInteractor,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    // repositories
    internal val avatarsPackRepository: IAvatarsPackRepository,
    private val avatarsGenerationCountRepository: IAvatarGenerationCountRepository,
    private val avatarsNotifyUserRepository: IAvatarsNotifyUserRepository,
    private val avatarStylesRepository: IAvatarStylesRepository,
    private val avatarSmallPackStylesRepository: IAvatarSmallPackStylesRepository,
    internal val dateRepository: IDateRepository,
    private val resourcesRepository: IResourcesRepository,
    internal val rateAvatarsRepository: IRateAvatarsRepository,
    private val permissionRepository: IPermissionRepository,
    // use cases
    private val isFluxAvatarsABTestEnabledUseCase: IIsFluxAvatarsABTestEnabledUseCase,
) : IAvatarsPackInteractor {

    /**
     * Hands the repository flow straight through, with no filtering and no dispatcher change.
     */
    override val needShowSomethingWrongMessageFlow: Flow<Boolean> =
        avatarsNotifyUserRepository.isNeedNotifyUserAboutFailAvatarsFlow()

    /**
     * Drops SMALL packs from every emission, so a list with only small packs arrives as an empty
     * list; the mapping runs on the io dispatcher.
     */
    override val packs: Flow<List<AvatarPackWithCompleteImage>> =
        avatarsPackRepository
            .avatarPacksWithCompleteImagesFlow
            .map { packs -> packs.filter { it.avatarPack.type == AvatarPack.Type.FULL } }
            .flowOn(dispatchersProvider.io)

    /**
     * combine emits nothing until all four sources have emitted at least once, and date states
     * other than AvailableDate are dropped. After that, a new value from any source rebuilds the
     * whole GroupPacksData from the latest value of each.
     */
    override val packsData: Flow<IAvatarsPackInteractor.GroupPacksData> =
        combine(
            dateRepository
                .getDateStateUpdates()
                .filterIsInstance<DateState.AvailableDate>(),
            avatarsPackRepository.avatarPacksWithCompleteImagesFlow,
            billingAvatarsInteractor.productStateFlow,
            avatarsGenerationCountRepository.avatarGenerationCountFlow()
        ) { date, packs, billingProductState, requestsCount ->

            val isAvailableGenerationByCountOrInAppBilling =
                billingProductState == IBillingAvatarsInteractor.ProductState.HAVE_PURCHASED_PRODUCT || requestsCount > 0
            // The unfiltered list goes to buildPacksData, which filters again itself; fullPacks
            // feeds only the two checks below.
            val fullPacks = packs.filter { it.avatarPack.type == AvatarPack.Type.FULL }
            val nowTime = date.convertToCalendar()
            // Read again on every emission, so a changed selection shows up the next time any
            // source emits. It may be null; buildPacksData then falls back to a default.
            val selectedPackRequestId = avatarsPackRepository.getSelectedFullPackRequestId()

            IAvatarsPackInteractor.GroupPacksData(
                buildPacksData(packs, nowTime, selectedPackRequestId),
                isCreateNewAvatarAvailable(fullPacks),
                isAvailableGenerationByCountOrInAppBilling,
                resolveAvatarRateType(fullPacks)
            )
        }.flowOn(dispatchersProvider.io)

    // Emits whether the current date falls within the Win300 challenge period
    override val updateVisibleWin300: Flow<Boolean> get() =
        dateRepository
            .getDateStateUpdates()
            .filterIsInstance<DateState.AvailableDate>()
            .map { date ->
                val nowTime = date.convertToCalendar()
                // after and before are strict, so a date exactly equal to either boundary gives
                // false. Because this is a getter, each access builds a new flow over the date
                // updates.
                nowTime.after(challengeWin300StartTimeCalendar) && nowTime.before(challengeWin300EndTimeCalendar)
            }

    /**
     * Unlike the grouped list, every pack here gets the same caller-supplied position, and a null
     * selection is passed on without a fallback, so then no pack is marked selected.
     */
    override fun packsDataByPackRequestId(
        id: AvatarPackRequestId,
        position: Int
    ): Flow<IAvatarsPackInteractor.PacksData> {
        val availableDateFlow = dateRepository
            .getDateStateUpdates()
            .filterIsInstance<DateState.AvailableDate>()

        return combine(
            availableDateFlow,
            avatarsPackRepository.avatarPacksWithCompleteImagesFlow(id)
        ) { date, packs ->
            val nowTime = date.convertToCalendar()
            val selectedPackRequestId = avatarsPackRepository.getSelectedFullPackRequestId()
            IAvatarsPackInteractor.PacksData(
                packs.map { pack ->
                    setViewedPack(pack.avatarPack)
                    buildPacksData(position, pack, nowTime, selectedPackRequestId)
                }
            )
        }.flowOn(dispatchersProvider.io)
    }

    override fun setAvatarsCompletedNotificationAlarm(remainingTime: Int) {
        // The raw remainingTime is wrapped in AvatarPackEstimatedTime unchanged; no unit
        // conversion happens here.
        notificationAlarmInteractor.setAvatarsCompleted(AvatarPackEstimatedTime(remainingTime))
    }

    override fun setMoreAvatarsNotificationAlarm() {
        // When the platform supports asking for notification permission, the alarm is set only if
        // it has already been granted; without that support, it is set unconditionally.
        val isNeedCheckPermission = appPermissionProvider.isAvailableRequestNotificationPermissions
        if (isNeedCheckPermission) {
            val hasPermission = permissionRepository.checkPermission(appPermissionProvider.notification)
            if (hasPermission) {
                notificationAlarmInteractor.setMoreAvatarPack()
            }
        } else {
            notificationAlarmInteractor.setMoreAvatarPack()
        }
    }

    override fun notifyEarlierThanScheduled() {
        notificationAlarmInteractor.notifyImmediatelyWhenAvatarsCompleted()
    }

    override suspend fun markAvatarQuestionsRateAsShown(){
        // Switches to the io dispatcher, so callers on the main thread do not block on the
        // repository write.
        withContext(dispatchersProvider.io) {
            rateAvatarsRepository.markAvatarQuestionsRateAsShown()
        }
    }

    override suspend fun setCountAvatarStarsRate(count: Int) {
        withContext(dispatchersProvider.io) {
            rateAvatarsRepository.setCountAvatarStarsRate(count)
        }
    }

    /**
     * Numbers full packs from 1 in list order; for example, the third full pack gets position 3
     * and that number also appears in its title.
     */
    internal suspend fun buildPacksData(
        packs: List<AvatarPackWithCompleteImage>,
        nowTime: Calendar,
        selectedPackRequestId: AvatarPackRequestId?
    ): List<IAvatarsPackInteractor.PackData> {
        val fullPacks = packs.filter { it.avatarPack.type == AvatarPack.Type.FULL }

        // Falls back to the first pack of the unfiltered list. If that pack is SMALL, no full pack
        // matches and nothing is shown as selected; an empty list leaves the selection null.
        val actualSelectedPackRequestId =
            selectedPackRequestId ?: packs.firstOrNull()?.avatarPack?.packRequestId

        return fullPacks.mapIndexed { index, pack ->
            buildPacksData(index + 1, pack, nowTime, actualSelectedPackRequestId)
        }
    }

    /**
     * Builds one PackData from a pack's status: the three download statuses give a Pack with
     * images, and any other status gives InProgress with a remaining-time text.
     */
    internal suspend fun buildPacksData(
        index: Int,
        packWithImages: AvatarPackWithCompleteImage,
        nowTime: Calendar,
        selectedPackRequestId: AvatarPackRequestId?
    ): IAvatarsPackInteractor.PackData {
        val pack = packWithImages.avatarPack
        // Built for every pack, so its three resource texts are fetched even when the pack is
        // finished and they go unused.
        val screenResTemplates = ScreenResTemplates()

        // Packs without a request id all share this placeholder. Because of the null check below,
        // they are never selected while the selected id is null.
        val packRequestId = pack.packRequestId ?: AvatarPackRequestId("FakePackRequestId")
        val isSelected = selectedPackRequestId != null && packRequestId == selectedPackRequestId
        val skin: AvatarPack.Skin = buildSkin(pack)
        val isFastPack = pack.isFast
        val previewPath: String? = pack.previewPath

        return when (pack.status) {
            // A full download maps to SUCCESS; the two branches below both map to PARTIALLY, with
            // the same images field.
            AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY -> {
                val title: String = buildPackName(index, pack)

                IAvatarsPackInteractor.PackData.Pack(
                    id = pack.id,
                    requestId = packRequestId,
                    isSelected = isSelected,
                    type = pack.type.toDomain(),
                    name = title,
                    position = index,
                    skin = skin,
                    isFast = isFastPack,
                    previewPath = previewPath,
                    images = packWithImages.completeImages,
                    downloadStatus = IAvatarsPackInteractor.DownloadStatus.SUCCESS
                )
            }

            AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY -> {
                val title: String = buildPackName(index, pack)

                IAvatarsPackInteractor.PackData.Pack(
                    id = pack.id,
                    requestId = packRequestId,
                    isSelected = isSelected,
                    type = pack.type.toDomain(),
                    name = title,
                    position = index,
                    skin = skin,
                    isFast = isFastPack,
                    previewPath = previewPath,
                    images = packWithImages.completeImages,
                    downloadStatus = IAvatarsPackInteractor.DownloadStatus.PARTIALLY
                )
            }

            // A pack whose photos are still downloading is still shown as a Pack with the images
            // already complete, rather than as InProgress.
            AvatarPack.Status.DOWNLOAD_PHOTOS -> {
                val title: String = buildPackName(index, pack)

                IAvatarsPackInteractor.PackData.Pack(
                    id = pack.id,
                    requestId = packRequestId,
                    isSelected = isSelected,
                    type = pack.type.toDomain(),
                    name = title,
                    position = index,
                    skin = skin,
                    isFast = isFastPack,
                    previewPath = previewPath,
                    images = packWithImages.completeImages,
                    downloadStatus = IAvatarsPackInteractor.DownloadStatus.PARTIALLY
                )
            }


            else -> {
                // Decides whether the remaining time uses the fixed per-type waits or the pack's
                // own estimated seconds.
                val isFluxAvatarsABTestEnabled = isFluxAvatarsABTestEnabledUseCase()

                val remainingTime: String = run {
                    val remainingTimeInMinute = pack.calculateRemainingTimeMin(isFluxAvatarsABTestEnabled, nowTime)

                    // Zero or negative minutes show the deadline text. For example, 59 999 ms left
                    // truncates to 0 minutes, so the deadline text appears even though a minute is
                    // nearly left.
                    if (remainingTimeInMinute > 0) {
                        // The comparison is strict, so exactly 60 minutes still uses the minutes
                        // template. For 125 minutes, hour = 2 and minute = 5 go into the
                        // hour-minute template.
                        if (remainingTimeInMinute > REMAINING_TIME_MINUTE) {
                            val hour = remainingTimeInMinute / 60
                            val minute = remainingTimeInMinute % 60

                            screenResTemplates.remainingTimeHourMin.format(hour, minute)
                        } else {
                            screenResTemplates.remainingTimeMin.format(remainingTimeInMinute)
                        }
                    } else {
                        screenResTemplates.remainingTimeDeadline
                    }
                }
                val title: String = buildPackName(index, pack)

                IAvatarsPackInteractor.PackData.InProgress(
                    id = pack.id,
                    requestId = packRequestId,
                    isSelected = isSelected,
                    type = pack.type.toDomain(),
                    name = title,
                    position = index,
                    skin = skin,
                    isFast = isFastPack,
                    previewPath = previewPath,
                    time = remainingTime
                )
            }
        }
    }

    /**
     * Packs with no skin are shown as YELLOW.
     */
    private fun buildSkin(pack: AvatarPack): AvatarPack.Skin =
        pack.skin ?: AvatarPack.Skin.YELLOW

    private suspend fun buildPackName(index: Int, pack: AvatarPack): String {
        val packStyle = pack.style
        // Tries the raw style value first. Only when that lookup finds no title and the pack has a
        // style does it go on to the normalised key; a pack with no style gets a null style name.
        val style: String? = avatarStylesRepository.getAvatarStyle(packStyle?.value)?.title
            ?: when {
                packStyle != null -> {
                    // Underscores become spaces and the text is lowercased before toAvatarStyleId;
                    // for example "Big_Hat" becomes "big hat" before conversion.
                    val styleKey =
                        packStyle.value.replace(oldValue = "_", newValue = " ").lowercase().toAvatarStyleId()
                    val avatarStyle = avatarStylesRepository.getAvatarStyle(styleKey.value)
                    avatarStyle?.title
                        ?: avatarSmallPackStylesRepository.getAvatarSmallPackStyle(styleKey.value)?.title
                }

                else -> null
            }

        return if (style != null) {
            // The template gets the position, the localised class name and the style title in that
            // order; when no style title is found, the template without a style gets only the
            // first two.
            resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_NAME).format(
                index, resourcesRepository.getResourceText(pack.className.toResTextName()), style
            )
        } else {
            resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_NAME_WITHOUT_STYLE).format(
                index, resourcesRepository.getResourceText(pack.className.toResTextName())
            )
        }
    }

    /**
     * Returns whole minutes from nowTime to the deadline, truncated toward zero, and negative once
     * the deadline has passed. With the flux test on, a FULL pack started at 12:00 has a deadline
     * of 12:59, so at 12:30 this gives 29.
     */
    private fun AvatarPack.calculateRemainingTimeMin(
        isFluxAvatarsABTestEnabled: Boolean,
        nowTime: Calendar
    ): Int {
        // A fresh Calendar set to the pack's timestamp, so adding the wait never changes the pack
        // itself.
        val cal = Calendar.getInstance()
        cal.time = timestamp.time

        if (isFluxAvatarsABTestEnabled) {
            val plusMinutesValue = when (type) {
                AvatarPack.Type.FULL -> FULL_PACK_WAITING_TIME_MIN
                AvatarPack.Type.SMALL -> SMALL_PACK_WAITING_TIME_MIN
            }
            cal.add(Calendar.MINUTE, plusMinutesValue)
        } else {
            // estimatedTime is added as seconds; the flux branch above adds minutes instead.
            cal.add(Calendar.SECOND, estimatedTime.value)
        }
        val remainingTimeMillis = cal.timeInMillis - nowTime.timeInMillis
        return TimeUnit.MINUTES.convert(remainingTimeMillis, TimeUnit.MILLISECONDS).toInt()
    }

    private fun isCreateNewAvatarAvailable(packs: List<AvatarPackWithCompleteImage>): Boolean =
        packs.all { it.avatarPack.isCreateNewAvatarAvailable }

    private suspend fun setViewedPack(pack: AvatarPack) {
        // Only finished or partly finished packs are marked; packs still downloading or in
        // progress are left unviewed.
        val isPackDownloaded = pack.status == AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY ||
                pack.status == AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY

        if (isPackDownloaded) {
            avatarsPackRepository.markPackAsViewed(pack.id)
        }
    }

    /**
     * An inner class, so it can read the resources repository; all three texts are fetched when an
     * instance is built.
     */
    inner class ScreenResTemplates {
        val remainingTimeMin =
            resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_REMAINING_TIME_MIN)

        val remainingTimeHourMin =
            resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_REMAINING_TIME_HOUR_MIN)

        val remainingTimeDeadline =
            resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_REMAINING_TIME_DEADLINE)
    }

    private fun AvatarPack.Type.toDomain(): IAvatarsPackInteractor.Type =
        when (this) {
            AvatarPack.Type.FULL -> IAvatarsPackInteractor.Type.FULL
            AvatarPack.Type.SMALL -> IAvatarsPackInteractor.Type.SMALL
        }

    /**
     * A null or unlisted class name maps to EMPTY_STR, which is still looked up through the
     * resources repository and passed into the name template.
     */
    private fun AvatarPack.ClassName?.toResTextName(): ResTextName =
        when (this) {
            AvatarPack.ClassName.WOMAN -> ResTextName.WOMAN
            AvatarPack.ClassName.MAN -> ResTextName.MAN
            AvatarPack.ClassName.PERSON -> ResTextName.PERSON
            AvatarPack.ClassName.CAT -> ResTextName.CAT
            AvatarPack.ClassName.DOG -> ResTextName.DOG
            else -> ResTextName.EMPTY_STR
        }

    companion object {

        const val FLUX_AVATARS_NOTIFICATION_TIME = 3540

        /**
         * Fixed waits, in minutes, used in place of the pack's estimate when the flux test is
         * enabled.
         */
        private const val FULL_PACK_WAITING_TIME_MIN = 59
        private const val SMALL_PACK_WAITING_TIME_MIN = 10
        /**
         * Above this many minutes, the remaining time is shown as hours and minutes instead of
         * minutes only.
         */
        private const val REMAINING_TIME_MINUTE = 60
        /**
         * Built once with Calendar.getInstance, so the boundary follows the device's default time
         * zone; set leaves the milliseconds at their creation-time value.
         */
        internal val challengeWin300StartTimeCalendar: Calendar = Calendar.getInstance().apply {
            set(2023, 3, 10, 0, 0, 0)
        }
        internal val challengeWin300EndTimeCalendar: Calendar = Calendar.getInstance().apply {
            set(2023, 3, 24, 23, 0, 0)
        }
    }
}
