/*
 * Drives the result screen shown after objects are removed from an image. On creation it wraps the
 * args path in a one-item image list and loads a Lottie animation path for the button options,
 * then switches the screen to Success. Save and share each send a tracker event and set a flag
 * that lets back navigation skip the lost-progress alert. Save also raises savingState until the
 * UI reports the animation finished. The pager position is mirrored into SavedStateHandle so it
 * survives recreation.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.favorites.results.ButtonOptions
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareImageAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareImageBySharingUseCase

internal class RemoveObjectsResultViewModel(
    private val args: RemoveObjectsResultArgs,
    private val savedState: SavedStateHandle,
    private val prepareImageBySharingUseCase: IPrepareImageBySharingUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareImageAndSaveInGalleryUseCase,
    private val getLottieAnimationFilePathUseCase: IGetLottieAnimationFilePathUseCase,
    private val tracker: IRemoveObjectsEventsTracker,
) : BaseViewModel() {

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }

    /**
     * Set by save or share and never reset; until then onBackPressed shows a confirmation dialog
     * instead of leaving.
     */
    private var isClickedSaveOrShare: Boolean = false

    private val _images = MutableStateFlow<List<RemoveObjectImageUi>>(emptyList())

    internal val images = _images.asStateFlow()

    private val _buttonOptionsState = MutableStateFlow(ButtonOptions())

    internal val buttonsVisibilityState = _buttonOptionsState.asStateFlow()

    private val _screenUiState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Loading)

    internal val screenState = _screenUiState.asStateFlow()

    /**
     * Restores the pager position after recreation, falling back to 0 when nothing was saved.
     */
    private val _currentPosition = MutableStateFlow(savedState.get<Int>(KEY_POSITION) ?: 0)

    internal val currentPosition = _currentPosition.asStateFlow()

    /**
     * True from the start of a save until onAnimationSavingComplete clears it.
     */
    private val _savingState = MutableStateFlow(false)

    internal val savingState = _savingState.asStateFlow()

    init {
        collectResultData()
    }

    private fun collectResultData() {
        // Images and button options are set before Success, so observers already have content when
        // the state leaves Loading.
        viewModelScope.launch {
            val image = toGenerationImageUi(args)
            _images.value = listOf(image)

            val lottiePath = getLottieAnimationFilePathUseCase(IGetLottieAnimationFilePathUseCase.AnimationShare.RESULT)
            _buttonOptionsState.value = ButtonOptions(lottiePath)

            _screenUiState.value = ScreenStateUi.Success
        }
    }

    private fun toGenerationImageUi(args: RemoveObjectsResultArgs): RemoveObjectImageUi {
        return RemoveObjectImageUi(
            image = args.path.toImageLocalUi(),
        )
    }

    fun onAnimationSavingComplete() {
        viewModelScope.launch {
            _savingState.value = false
        }
    }

    override fun onBackPressed() {
        if (isClickedSaveOrShare) {
            super.onBackPressed()
        } else {
            showAlertMessageDialog(AlertMessageUi.RemoveObjectsLostProgress)
        }
    }

    /**
     * Leaves without checking isClickedSaveOrShare, for callers that must exit without the
     * lost-progress alert.
     */
    fun onBackPressedForcibly() {
        super.onBackPressed()
    }

    fun onBtnSaveClicked() {
        tracker.trackRemoveObjectsResultSaved(IRemoveObjectsEventsTracker.Type.SAVE)
        // The flag is set before the coroutine starts, so back navigation is allowed even while
        // saving is still running.
        isClickedSaveOrShare = true

        viewModelScope.launch {
            _savingState.value = true
            prepareImageAndSaveInGalleryUseCase(args.path)
        }
    }

    fun onBtnShareClicked() {
        tracker.trackRemoveObjectsResultSaved(IRemoveObjectsEventsTracker.Type.SHARE)
        isClickedSaveOrShare = true

        viewModelScope.launch {
            // A null result from the use case ends the coroutine without opening the share sheet.
            val shareData = prepareImageBySharingUseCase.invoke(args.path) ?: return@launch

            shareFile(
                org.cyridex.aiart.presentation.navigation.models.ShareData(
                    file = shareData.file,
                    mimeType = shareData.mimeType,
                    authority = shareData.authority,
                    title = shareData.title,
                    message = shareData.message,
                ),
            )
        }
    }

    fun updateCurrentPosition(position: Int) {
        // Written to savedState as well as to the flow, so that the initializer of
        // _currentPosition can restore it.
        savedState[KEY_POSITION] = position
        _currentPosition.value = position
    }
}
