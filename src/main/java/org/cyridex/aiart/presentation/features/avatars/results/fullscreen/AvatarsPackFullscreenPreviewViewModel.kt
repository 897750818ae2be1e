/*
 * Backs the full-screen preview. It collects the requested pack and keeps only its downloaded
 * avatars and the current page. Share, save and upscale go to IAvatarsOptionsInteractor, whose
 * optionState flow then drives the share sheet, the completion dialog or an error alert. The page
 * is stored in SavedStateHandle, so a recreated view model reopens on the saved page instead of
 * the tapped avatar. A paid upscale goes through the rewarded-ads view model, which calls back
 * into doRunActionAfterReworded or onNowAdNotAvailable once this instance has registered itself as
 * its callbacks.
 */
package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi
import org.cyridex.aiart.presentation.features.avatars.results.toModelAvatars
import org.cyridex.aiart.presentation.navigation.models.ShareData
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase

/**
 * Pages through the downloaded avatars of one pack, opening on the tapped one; each avatar can be
 * shared, saved or upscaled (an upscale behind a rewarded ad unless it is free).
 */
class AvatarsPackFullscreenPreviewViewModel(
    private val args: AvatarsPackFullscreenPreviewArgs,
    private val savedStateHandle: SavedStateHandle,
    val adsRewardedViewModel: AdsRewardedViewModel,
    private val avatarsPackInteractor: IAvatarsPackInteractor,
    private val avatarsOptionsInteractor: IAvatarsOptionsInteractor,
    private val upScaleInteractor: IUpScaleInteractor,
    private val shareTextTemplateUseCase: IShareTextTemplateUseCase,
    private val getLottieAnimationFilePathUseCase: IGetLottieAnimationFilePathUseCase,
    private val resourcesInteractor: IResourcesInteractor,
) : BaseViewModel(), IAdsRewardedViewModel.ICallbacks {

    private val _avatarsState = MutableStateFlow<List<AvatarUi.Avatar.Downloaded>>(emptyList())
    val avatarsState: StateFlow<List<AvatarUi.Avatar.Downloaded>> = _avatarsState.asStateFlow()

    /**
     * True only when a position was restored, which tells collectPack not to overwrite it with the
     * tapped avatar's index.
     */
    private var isPositionSet = savedStateHandle.get<Int>(KEY_POSITION) != null
    /**
     * Starts at the restored page or at 0; collectPack replaces the 0 once the list first arrives.
     */
    private val _currentPosition = MutableStateFlow(savedStateHandle.get<Int>(KEY_POSITION) ?: 0)
    val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    private val _screenTitle = MutableStateFlow<TextUi>(TextUi.NoText)
    val screenTitle: StateFlow<TextUi> = _screenTitle.asStateFlow()

    private val _bottomControlState = MutableStateFlow<ScreenBottomControlViewStateUi>(ScreenBottomControlViewStateUi.Show)
    val bottomControlState: StateFlow<ScreenBottomControlViewStateUi> = _bottomControlState.asStateFlow()

    private val _dialogCompleteState = MutableStateFlow<Dialog>(Dialog.Nothing)
    internal val dialogCompleteState: StateFlow<Dialog> = _dialogCompleteState.asStateFlow()

    /**
     * Collection starts eagerly at creation. Until the first value arrives the upscale counts as
     * AvailableWithAds, so an early tap goes through an ad.
     */
    private val availableUpscaleState = upScaleInteractor.flowAvailableUpscale.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        IUpScaleInteractor.Availability.AvailableWithAds,
    )

    init {
        // Registered before anything can show an ad, so rewarded results come back to this
        // instance.
        adsRewardedViewModel.callbacks = this
        collectPack()
        collectAvatarOptions()
    }

    private fun collectPack() {
        viewModelScope.launch {
            // The block runs again on every emission of the pack data, and an emission that lacks
            // the requested pack is skipped, leaving the current state as it was.
            avatarsPackInteractor.packsDataByPackRequestId(args.packRequestIdArg.avatarPackRequestId, args.position).collect { data ->
                val pack = data.packs.firstOrNull { it.id == args.packIdArg.avatarPackId } ?: return@collect
                // Only Downloaded avatars become pages, so page indices count downloaded avatars
                // only.
                val avatars = pack.toModelAvatars().filterIsInstance<AvatarUi.Avatar.Downloaded>()
                _screenTitle.value = pack.name.toTextUi()
                _avatarsState.value = avatars
                // The tapped avatar is the first page, unless a saved position was restored.
                if (!isPositionSet) {
                    // Set on the first emission that contains the pack, so later emissions keep
                    // whatever page the user is on.
                    isPositionSet = true
                    // indexOfFirst gives -1 when the tapped avatar is not among the downloaded
                    // ones, and coerceAtLeast turns that into page 0. For avatars [a, b, c] and a
                    // tapped id of b, the page is 1.
                    _currentPosition.value = avatars.indexOfFirst { it.id == args.packImageIdArg.avatarImageId.value }
                        .coerceAtLeast(0)
                }
            }
        }
    }

    private fun collectAvatarOptions() {
        viewModelScope.launch {
            avatarsOptionsInteractor.optionState.collect { state ->
                when (state) {
                    IAvatarsOptionsInteractor.AvatarOptionState.Nothing -> Unit
                    is IAvatarsOptionsInteractor.AvatarOptionState.Share -> shareFile(
                        ShareData(
                            file = state.data.file,
                            mimeType = state.data.mimeType,
                            authority = state.data.authority,
                            title = state.data.title,
                            message = shareTextTemplateUseCase(),
                        ),
                    )

                    // Save and upscale success show the matching completion animation, which stays
                    // until onAnimationComplete clears it.
                    IAvatarsOptionsInteractor.AvatarOptionState.SaveToGallery -> _dialogCompleteState.value = Dialog.Saved
                    IAvatarsOptionsInteractor.AvatarOptionState.UpScaled -> _dialogCompleteState.value = Dialog.UpScale.Complete
                    IAvatarsOptionsInteractor.AvatarOptionState.UpScaleError -> {
                        // The processing animation is cleared before the alert, so the two never
                        // show together.
                        _dialogCompleteState.value = Dialog.Nothing
                        showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
                    }

                    IAvatarsOptionsInteractor.AvatarOptionState.Error -> showAlertMessageDialog(AlertMessageUi.SomeError)
                }
            }
        }
    }

    /**
     * Null when the list is empty or the position is past its end, for example before the pack
     * arrives.
     */
    private fun getCurrentAvatar(): AvatarUi.Avatar.Downloaded? = _avatarsState.value.getOrNull(_currentPosition.value)

    private fun makeOption(build: (AvatarUi.Avatar.Downloaded) -> IAvatarsOptionsInteractor.AvatarOption) {
        // The avatar is picked at the tap, before the launch, so a page change during the request
        // does not change its target; with no current avatar nothing is sent.
        val avatar = getCurrentAvatar() ?: return
        viewModelScope.launch {
            avatarsOptionsInteractor.makeAvatarOption(build(avatar))
        }
    }

    private fun doUpscale() {
        // Processing shows at once and stays until optionState reports UpScaled or UpScaleError.
        _dialogCompleteState.value = Dialog.UpScale.Processing
        makeOption { IAvatarsOptionsInteractor.AvatarOption.Upscale(args.packIdArg.avatarPackId, CompleteImageId(it.id)) }
    }

    override fun doRunActionAfterReworded(action: IAdsRewardedViewModel.Action?) {
        // Only the UPSCALE action is handled; any other action, or null, is ignored.
        if (action == IAdsRewardedViewModel.Action.UPSCALE) doUpscale()
    }

    override fun onNowAdNotAvailable(action: IAdsRewardedViewModel.Action?) {
        showAlertMessageDialog(AlertMessageUi.SomeError)
    }

    fun onUpdateCurrentPosition(position: Int) {
        // Saved so that a recreated view model reads it in its initializers and restores this
        // page.
        savedStateHandle[KEY_POSITION] = position
        _currentPosition.value = position
    }

    /**
     * A tap on the image shows or hides the title and the buttons.
     */
    fun onImageClicked() {
        _bottomControlState.value = when (_bottomControlState.value) {
            ScreenBottomControlViewStateUi.Show -> ScreenBottomControlViewStateUi.Hide
            ScreenBottomControlViewStateUi.Hide -> ScreenBottomControlViewStateUi.Show
        }
    }

    fun onBtnShareClicked() {
        makeOption { IAvatarsOptionsInteractor.AvatarOption.Share(args.packIdArg.avatarPackId, CompleteImageId(it.id)) }
    }

    fun onBtnSaveClicked() {
        makeOption { IAvatarsOptionsInteractor.AvatarOption.SaveToGallery(args.packIdArg.avatarPackId, CompleteImageId(it.id)) }
    }

    /**
     * An avatar already upscaled only switches between the two images.
     */
    fun onBtnUpscaleClicked() {
        // The checks run in order. An avatar that already has an upscaled image only toggles, even
        // when an upscale would need an ad. Otherwise ad-gated availability shows a rewarded ad
        // whose callback runs doUpscale, and any other availability upscales directly.
        val avatar = getCurrentAvatar() ?: return
        when {
            avatar.haveUpScaledImage() -> makeOption {
                IAvatarsOptionsInteractor.AvatarOption.UpscaleToggle(args.packIdArg.avatarPackId, CompleteImageId(it.id))
            }

            availableUpscaleState.value is IUpScaleInteractor.Availability.AvailableWithAds ->
                adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)

            else -> doUpscale()
        }
    }

    fun onAnimationComplete() {
        // MutableStateFlow drops values equal to its current one, so resetting to Nothing lets a
        // second save show Saved again.
        _dialogCompleteState.value = Dialog.Nothing
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }
}
