/*
 * Drives a full-screen pager over the completed images of one avatar pack. On creation it loads
 * the pack on a background dispatcher, maps its images into a success screen state and sets the
 * starting page from the navigation arguments. A second collector turns results from the avatars
 * data interactor into alerts, a share sheet or a save-complete event. Share and save requests
 * read the current page, so they act on whichever image the pager last reported through
 * updatePosition. Both actions pass one shared click gate, and the page index is kept in saved
 * state.
 */
package org.cyridex.aiart.app.view.avatars.pack_pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import org.cyridex.aiart.app.view.avatars.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.usecases.share.IShareTextTemplateUseCase
import org.cyridex.aiart.app.navigation.SettingsAction
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.base.delegate.IMediaPermissionVMDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toImageLocalUi
import org.cyridex.aiart.app.view.util.toTextUi

class AvatarsPackPagerViewModel(
    private val args: AvatarsPackPagerArgs,
    private val savedState: SavedStateHandle,
    private val avatarsDataInteractor: IAvatarsDataInteractor,
    private val shareTextTemplateUseCase: IShareTextTemplateUseCase,
    private val avatarRepository: IAvatarsPackRepository,
    resourcesRepository: IResourcesRepository,
    private val trackerAvatars: IAvatarsEventsTracker,
) : BaseViewModel(), IMediaPermissionVMDelegate {

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }

    private val _screenState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    val screenState: StateFlow<ScreenStateUi> = _screenState.asStateFlow()

    /**
     * Restores the page stored by updatePosition, defaulting to 0; collectScreenState overwrites
     * it with args.position once the pack has loaded.
     */
    private val _currentPosition = MutableStateFlow(savedState.get<Int>(KEY_POSITION) ?: 0)
    val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    private val _title = MutableStateFlow<TextUi>(TextUi.NoText)
    val title: StateFlow<TextUi> = _title.asStateFlow()

    private val _showSaveImageCompleteView = MutableSharedFlow<Unit>()
    val showSaveImageCompleteView = _showSaveImageCompleteView.asSharedFlow()

    /**
     * Format template that updatePosition fills with the one-based page number and the avatar
     * count.
     */
    private val parameterTwoOfTemplate = resourcesRepository.getResourceText(ResTextName.PARAMETER_TWO_OF)

    /**
     * Set when the pack loads; until then it is null and onBtnSaveClicked tracks nothing.
     */
    private var packRequestId: String? = null
    private var delayJob: Job? = null
    /**
     * True while no button action is throttled; isAvailableClick clears it and a delayed coroutine
     * sets it back.
     */
    private val isSomeBtnClickable = AtomicBoolean(true)

    /**
     * Written by the background load; updatePosition uses it as the total in the title, so a title
     * built before loading finishes shows 0.
     */
    private var countAvatars = 0

    init {
        collectScreenState()
        collectAvatarOptions()

        trackScreenShown()
    }

    private fun collectAvatarOptions() {
        // Collects for the lifetime of viewModelScope; any option state other than Error, Share
        // and SaveToGallery is ignored.
        viewModelScope.launch {
            avatarsDataInteractor.optionState.collect { state ->
                when (state) {
                    IAvatarsDataInteractor.AvatarOptionState.Error -> {
                        showAlert(AlertMessageUi.SomeError)
                    }

                    is IAvatarsDataInteractor.AvatarOptionState.Share -> {
                        shareFile(
                            file = state.file,
                            mimeType = state.mimeType,
                            textTitle = R.string.app_name.toTextUi(),
                            textDescription = shareTextTemplateUseCase().toTextUi()
                        )
                    }

                    IAvatarsDataInteractor.AvatarOptionState.SaveToGallery -> {
                        // The shared flow has no replay, so the event reaches only collectors
                        // active at the moment of emission.
                        _showSaveImageCompleteView.emit(Unit)
                    }

                    else -> {
                        // Nothing
                    }
                }
            }
        }
    }

    private fun collectScreenState() {
        // Runs on Dispatchers.Default, so packRequestId and countAvatars are assigned off the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            avatarRepository.getAvatarPackWithCompleteImagesByPackId(args.packIdArg.avatarPackId.value)
                .let { packWithImages ->
                    packRequestId = packWithImages.avatarPack.packRequestId
                    PackUi(packWithImages.completeImages.map { image ->
                        AvatarUi(
                            id = image.id,
                            file = image.localPath.toImageLocalUi()
                        )
                    })
                }
                .also { pack ->
                    countAvatars = pack.avatars.size
                }
                .also {
                    // Emitted before the Success state, so the pager already has its target page
                    // when the pack appears.
                    _currentPosition.emit(args.position)
                }
                .also {
                    _screenState.emit(ScreenStateUi.Success(pack = it))
                }
        }
    }

    /**
     * getAndSet makes the check and the claim one atomic step, so only the first caller passes.
     * With the default 500 ms, a second tap 200 ms later returns false and a tap 600 ms later
     * returns true.
     */
    private fun isAvailableClick(customDelay: Long = 500) = when {
        isSomeBtnClickable.getAndSet(false) -> {
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
                delayJob = null
            }
            true
        }

        else -> false
    }

    private fun trackScreenShown() {
        trackerAvatars.trackAvatarsFullScreenPreviewOpened()
    }

    /* ---------------------------------------------------------------------------------------------
     * MEDIA PERMISSIONS
     * ---------------------------------------------------------------------------------------------
     */

    override fun mediaPermissionGranted() {
        // Called once media permission is granted, so the save still goes through the click gate.
        saveImageToGallery()
    }

    override fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    /*
     * USER INTENTS
     * ---------------------------------------------------------------------------------------------
     */

    fun onBtnShareClicked() {
        if (!isAvailableClick()) return

        viewModelScope.launch {
            avatarsDataInteractor.makeAvatarOption(
                IAvatarsDataInteractor.AvatarOption.Share(
                    packId = args.packIdArg.avatarPackId,
                    position = _currentPosition.value,
                )
            )
        }
    }

    fun saveImageToGallery() {
        // The gate stays closed for 4000 ms, so neither share nor another save is accepted for
        // four seconds after a save starts.
        if (!isAvailableClick(customDelay = 4000)) return

        viewModelScope.launch {
            avatarsDataInteractor.makeAvatarOption(
                IAvatarsDataInteractor.AvatarOption.SaveToGallery(
                    packId = args.packIdArg.avatarPackId,
                    position = _currentPosition.value,
                )
            )
        }
    }

    /**
     * For example, position 2 with 5 avatars fills the title template with 3 and 5; the page is
     * also written to saved state so it survives recreation.
     */
    fun updatePosition(position: Int) {
        viewModelScope.launch {
            _currentPosition.emit(position)
            _title.emit(
                String.format(parameterTwoOfTemplate, position + 1, countAvatars).toTextUi()
            )

            savedState[KEY_POSITION] = position
        }
    }

    /**
     * Only sends the analytics event; the save itself goes through saveImageToGallery.
     */
    fun onBtnSaveClicked() {
        val requestId = packRequestId ?: return
        trackerAvatars.trackAvatarSavedEvent(requestId)
    }
}
