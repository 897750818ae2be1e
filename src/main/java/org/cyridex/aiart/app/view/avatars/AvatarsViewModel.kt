/*
 * Drives the avatars tab by combining available-date updates with the stream of avatar packs and
 * their finished images. An empty pack list switches the screen to the promo state, and a
 * non-empty list builds preview cards, then switches to the pack list. A second collector watches
 * the screen state and sends one analytics event each time the screen moves between list and
 * promo. At creation, a one-shot job restarts photo readiness for a tuning pack when creating a
 * new avatar is blocked. Click handlers only navigate.
 */
package org.cyridex.aiart.app.view.avatars

import ai.generated.art.maker.image.picture.photo.generator.painting.R.id as ViewId
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import hc.r0_2
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import logging.AppLog
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.data.model.DateState
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDateRepository
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.avatars.args.toPackIdArgs
import org.cyridex.aiart.app.view.avatars.pack_grid.AvatarsPackGridFragment
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.main.IMainFragmentState
import org.cyridex.aiart.app.view.util.toImageLocalUi

class AvatarsViewModel(
    private val mainFragmentState: IMainFragmentState,
    private val savedState: SavedStateHandle,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val dateRepository: IDateRepository,
    private val resourcesRepository: IResourcesRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val trackerAvatars: IAvatarsEventsTracker,
) : BaseViewModel() {

    /**
     * Starts as Default, which produces neither content nor analytics until the first combined
     * emission.
     */
    private val _screenStateUi: MutableStateFlow<ScreenStateUi> = MutableStateFlow(ScreenStateUi.Default)
    val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()

    /**
     * Stays empty until a non-empty pack list arrives, and keeps its last value when the screen
     * later switches to Promo.
     */
    private val _packsUi: MutableStateFlow<Packs> = MutableStateFlow(Packs(emptyList()))
    val packsUi: StateFlow<Packs> = _packsUi.asStateFlow()

    /**
     * Declared above init so the format templates exist before the collectors that use them start.
     */
    private val resTemplates = ScreenResTemplates()

    init {
        collectAvatarPacks()
        collectStatesByAnalytics()
        restartAvatarReadinessPhotos()
    }

    private val isScreenListShown = AtomicBoolean(false)
    private val isScreenPromoShown = AtomicBoolean(false)

    private fun collectAvatarPacks() {
        viewModelScope.launch {
            // combine emits only after both sources have produced a value, so nothing is shown
            // until a date is available. After that, a new value from either source rebuilds the
            // state.
            dateRepository
                .dateStateUpdates
                .filterIsInstance<DateState.AvailableDate>()
                .combine(avatarsPackRepository.avatarPacksWithCompleteImagesFlow) { dateState, avatarPacksWithCompleteImage ->
                    if (avatarPacksWithCompleteImage.isEmpty()) {
                        // Only the state changes here, so any earlier pack list is left in
                        // packsUi.
                        _screenStateUi.emit(ScreenStateUi.Promo)
                    } else {
                        // Packs are published before the screen state, so the list state never
                        // appears without its data.
                        _packsUi.emit(
                            buildPackModel(
                                avatarPacksWithCompleteImage,
                                dateState.convertToCalendar()
                            )
                        )
                        _screenStateUi.emit(
                            ScreenStateUi.Packs(
                                isCreateNewAvatarAvailable = avatarPacksWithCompleteImage.all {
                                    it.avatarPack.isCreateNewAvatarAvailable
                                }
                            )
                        )
                    }
                    // Runs on every combined emission, in both the promo and the list case.
                    firstLaunchRepository.setTabAvatarsShown(true)
                }.collect()
        }
    }

    private fun collectStatesByAnalytics() {
        viewModelScope.launch {
            _screenStateUi.collect {
                when (it) {
                    is ScreenStateUi.Packs -> trackAvatarsListOpened()
                    ScreenStateUi.Promo -> trackAvatarsPromoShowed()
                    ScreenStateUi.Default -> Unit
                }
            }
        }
    }

    /**
     * When creating a new avatar is not available, restarts the readiness of photos
     * for the first pack uploaded for tuning.
     */
    private fun restartAvatarReadinessPhotos() {
        viewModelScope.launch(r0_2.b) {
            // Read once at creation; later pack changes do not trigger this check again.
            val packsWithoutNotProcessed = avatarsPackRepository.getAvatarPacksWithoutStatusNotProcessed()
            // all() is true on an empty list, so with no packs nothing is restarted.
            val isCreateNewAvatarAvailable = packsWithoutNotProcessed.all {
                it.isCreateNewAvatarAvailable
            }
            AppLog.TUNE.log("TUNE: isCreateNewAvatarAvailable -> $isCreateNewAvatarAvailable")
            if (!isCreateNewAvatarAvailable) {
                // Only the first matching pack is restarted, even if several are uploaded for
                // tuning.
                val tunedPack = packsWithoutNotProcessed.firstOrNull { it.isUploadedAvatarPackForTune }
                if (tunedPack != null) {
                    AppLog.TUNE.log("TUNE: tunedPack -> ${tunedPack.id.value}")

                    // checkNotNull throws IllegalStateException when that pack has no
                    // packRequestId, which ends this coroutine.
                    avatarsPackRepository.restartAvatarReadinessPhotos(
                        packId = tunedPack.id.value,
                        packRequestId = checkNotNull(tunedPack.packRequestId)
                    )
                }
            }
        }
    }

    private fun trackAvatarsListOpened() {
        // getAndSet sends the event once per entry into the list state. Clearing the promo flag
        // lets the promo event fire again after a switch. For example, the states Packs, Packs,
        // Promo, Packs give the events list, promo, list.
        if (!isScreenListShown.getAndSet(true)) {
            trackerAvatars.trackAvatarsListOpened()
            isScreenPromoShown.set(false)
        }
    }

    private fun trackAvatarsPromoShowed() {
        if (!isScreenPromoShown.getAndSet(true)) {
            trackerAvatars.trackAvatarsPromoShown()
            isScreenListShown.set(false)
        }
    }

    /**
     * User click, opens the avatar creation steps.
     */
    fun onBtnCreateNewClicked() {
        // Goes to the same destination as the promo button.
        navigateTo(ViewId.action_mainFragment_to_avatarsGraphSteps)
    }

    /**
     * User click, opens the avatar creation steps.
     */
    fun onBtnPromoTryNowClicked() {
        navigateTo(ViewId.action_mainFragment_to_avatarsGraphSteps)
    }

    /**
     * User click, opens the grid of the given pack.
     */
    fun onItemPackClick(packId: Long) {
        // Wraps the pack id into the arguments that the pack grid screen reads.
        val args = packId.toPackIdArgs()
        navigateTo(ViewId.action_mainFragment_to_avatarsGraphPacks, AvatarsPackGridFragment.buildArgs(args))
    }

    private fun buildPackModel(
        avatarPacksWithCompleteImage: List<AvatarPackWithCompleteImage>,
        date: Calendar
    ): Packs {
        val items = avatarPacksWithCompleteImage.map {
            val avatarPack = it.avatarPack
            val name = String.format(resTemplates.packName, avatarPack.packName?.value)
            // Every status other than a successful photo download is shown as in progress, with
            // remaining minutes computed against the current date from the date state.
            if (avatarPack.status != AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY) {
                val desc = String.format(
                    resTemplates.remainingTimeMin,
                    avatarPack.buildRemainingTimeMin(date)
                )

                PackUi.InProgress(
                    id = avatarPack.id,
                    name = name,
                    desc = desc
                )
            } else {
                // Always yields exactly four preview entries. With two images, for example, the
                // last two slots come from toImageLocalUi on a null path.
                val avatars = it.completeImages
                    .take(COUNT_IMAGES_IN_PACK_PREVIEW)
                    .let { completeImages ->
                        buildList {
                            repeat(COUNT_IMAGES_IN_PACK_PREVIEW) { index ->
                                add(completeImages.getOrNull(index)?.localPath?.value.toImageLocalUi())
                            }
                        }
                    }
                // Counts all finished images, not just the four previewed. For example, ten images
                // show four previews and a count of ten.
                val desc = String.format(
                    resTemplates.avatarsCount,
                    it.completeImages.size
                )

                PackUi.Success(
                    id = avatarPack.id,
                    name = name,
                    avatars = avatars,
                    desc = desc
                )
            }
        }
        // Reverses the repository order, so its last pack is shown first.
        return Packs(items.reversed())
    }

    /**
     * Inner so it can reach resourcesRepository. Each text is fetched once, when the view model is
     * built.
     */
    internal inner class ScreenResTemplates {
        val packName = resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_NAME)
        val avatarsCount = resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_COUNT_AVATARS)
        val remainingTimeMin = resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_REMAINING_TIME_MIN)
    }

    companion object {
        /**
         * Number of image slots on each successful pack card.
         */
        private const val COUNT_IMAGES_IN_PACK_PREVIEW = 4
    }
}
