/*
 * Drives the screen for one avatar pack by merging available-date updates with the pack's stored
 * images into a screen state: a finished image grid or an in-progress message with remaining
 * minutes. Both collectors start in init and run in viewModelScope. The pack collector also caches
 * the pack request id that copy, save-all and analytics need, so those actions do nothing until a
 * pack with both a request id and a name has arrived. A second collector turns option results from
 * the data interactor into share, saved-confirmation or error effects.
 */
package org.cyridex.aiart.app.view.avatars.pack_grid

import ai.generated.art.maker.image.picture.photo.generator.painting.R.id as ViewId
import androidx.lifecycle.viewModelScope
import org.cyridex.aiart.app.view.avatars.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.DateState
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.usecases.share.ICopyTextUseCase
import org.cyridex.aiart.app.navigation.SettingsAction
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDateRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.avatars.buildRemainingTimeMin
import org.cyridex.aiart.app.view.avatars.pack_pager.AvatarsPackPagerFragment
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.base.delegate.IMediaPermissionVMDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.toImageLocalUi
import org.cyridex.aiart.app.view.util.toTextUi

class AvatarsPackGridViewModel(
    private val args: AvatarsPackGridArgs,

    private val avatarsDataInteractor: IAvatarsDataInteractor,
    private val copyTextUseCase: ICopyTextUseCase,
    private val avatarRepository: IAvatarsPackRepository,
    private val dateRepository: IDateRepository,
    private val resourcesRepository: IResourcesRepository,
    private val trackerAvatars: IAvatarsEventsTracker,
) : BaseViewModel(), IMediaPermissionVMDelegate {

    private val _screenState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    val screenState: StateFlow<ScreenStateUi> = _screenState.asStateFlow()

    private val _showSaveImageCompleteView = MutableSharedFlow<Unit>()
    val showSaveImageCompleteView = _showSaveImageCompleteView.asSharedFlow()

    /**
     * Set to true at the first Success state, so the pack-opened event fires only once per view
     * model even though combine re-emits on every date or pack update.
     */
    private val isScreenShown = AtomicBoolean(false)

    /**
     * Built during construction, after the constructor properties it reads, so both texts are
     * fetched once and reused as format templates.
     */
    private val resTemplates = ScreenResTemplates()

    /**
     * Stays null until the pack collector sees a pack with both a request id and a name. It is
     * written by that collector and read by the click handlers.
     */
    private var packRequestId: String? = null

    init {
        collectAvatarPack()
        collectAvatarOptions()
    }

    /**
     * Collects for the life of the view model and ignores Nothing states. The completion flow is
     * created without replay, so a SaveToGallery event emitted while no view is collecting is
     * lost.
     */
    private fun collectAvatarOptions() {
        viewModelScope.launch {
            avatarsDataInteractor.optionState.collect { state ->
                when (state) {
                    is IAvatarsDataInteractor.AvatarOptionState.Share -> {
                        shareFile(state.file, state.mimeType, toTextUi(R.string.app_name))
                    }

                    IAvatarsDataInteractor.AvatarOptionState.SaveToGallery -> {
                        _showSaveImageCompleteView.emit(Unit)
                    }

                    IAvatarsDataInteractor.AvatarOptionState.Error -> {
                        showAlert(AlertMessageUi.SomeError)
                    }

                    IAvatarsDataInteractor.AvatarOptionState.Nothing -> Unit
                }
            }
        }
    }

    private fun collectAvatarPack() {
        viewModelScope.launch {
            // combine waits until both sources have emitted once, and non-available date states
            // are filtered out, so no state appears before a date is available; each later
            // emission from either source rebuilds the whole state.
            combine(
                dateRepository.dateStateUpdates.filterIsInstance<DateState.AvailableDate>(),
                avatarRepository.avatarPackWithCompleteImagesFlow(args.packIdArg.avatarPackId.value)
            ) { date, imageEntities ->

                val avatarPack = imageEntities.avatarPack
                // Returning from the combine lambda emits nothing, so the screen keeps its
                // previous state while the request id or name is missing.
                val packRequestId = avatarPack.packRequestId ?: return@combine
                val packName = avatarPack.packName ?: return@combine
                this@AvatarsPackGridViewModel.packRequestId = packRequestId
                val screenTitle = String.format(resTemplates.packName, packName)

                // Only this status shows the grid. Any other status shows the in-progress text,
                // with remaining minutes computed from the latest available date.
                val screenStateUi = if (avatarPack.status == AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY) {
                    val images = imageEntities.completeImages.map { AvatarUi(it.id, it.localPath.toImageLocalUi()) }
                    ScreenStateUi.Success(screenTitle, packRequestId, PackUi(images))
                } else {
                    val remainingTimeString =
                        String.format(resTemplates.remainingTimeMin, buildRemainingTimeMin(avatarPack, date.convertToCalendar()))
                    ScreenStateUi.InProgress(screenTitle, packRequestId, remainingTimeString)
                }

                // Tracking runs before the emit and after the request id is stored above, so its
                // null check passes.
                trackScreenShown(screenStateUi)
                _screenState.emit(screenStateUi)
            }.collect()
        }
    }

    private fun trackScreenShown(screenStateUi: ScreenStateUi) {
        if (screenStateUi is ScreenStateUi.Success) {
            val packRequestId = packRequestId ?: return

            if (!isScreenShown.getAndSet(true)) {
                trackerAvatars.trackAvatarsPackOpened(packRequestId)
            }
        }
    }

    /**
     * Opens the pager for the same pack id, starting at the tapped position.
     */
    fun onAvatarItemClicked(avatar: AvatarUi, position: Int) {
        navigateTo(
            ViewId.action_avatarsPackGridFragment_to_avatarsPackPagerFragment,
            AvatarsPackPagerFragment.buildArgs(args.packIdArg, position)
        )
    }

    fun onRequestCodeCopyClicked() {
        val packRequestId = packRequestId ?: return
        // The request id is captured before launching, so the copy on the IO dispatcher uses the
        // value current at the tap.
        viewModelScope.launch(Dispatchers.IO) {
            copyTextUseCase.invoke(packRequestId)
        }
    }

    /**
     * The save-all event is tracked before saving starts, and a tap before the first pack data
     * arrives does nothing.
     */
    fun onSaveAllClicked() {
        val packRequestId = packRequestId ?: return
        trackerAvatars.trackAvatarsSavedAll(packRequestId)
        saveImagesToGallery()
    }

    private fun saveImagesToGallery() {
        viewModelScope.launch {
            avatarRepository.saveAllAvatarsToGallery(args.packIdArg.avatarPackId.value)
        }
    }

    /**
     * Unlike save-all, this path saves without the request-id check and without a tracking event.
     */
    override fun mediaPermissionGranted() {
        saveImagesToGallery()
    }

    override fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    private inner class ScreenResTemplates {
        val packName = resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_NAME)
        val remainingTimeMin = resourcesRepository.getResourceText(ResTextName.AVATAR_PACK_REMAINING_TIME_MIN)
    }
}
