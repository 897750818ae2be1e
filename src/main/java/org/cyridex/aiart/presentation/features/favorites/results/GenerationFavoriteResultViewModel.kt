/*
 * Drives the favorite result pager. It keeps the list of favorites that still have a file, the
 * current page index and, for that page, the watermark switch, the upscale button and the progress
 * dialogs. Favorites come from IMessageFavoritesInteractor. One combine of that list, the page
 * index and the watermark and upscale availabilities rebuilds every page and the controls of the
 * current one. Button handlers act on the favorite at the current index through the favorite use
 * cases, whose changes come back through the favorites flow. Paid actions go through the rewarded
 * ad view model, which calls back into this class.
 */
package org.cyridex.aiart.presentation.features.favorites.results

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IMessageFavoritesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.models.toGenerationFile
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportDialogFragment
import org.cyridex.aiart.presentation.common_generate_result.FakeStatus
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.generation_favorites.R
import org.cyridex.aiart.presentation.navigation.models.ShareData
import org.cyridex.aiart.presentation.uikit.compose.WaterMarkStateUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleTextUseCase
import unnamed.GenerationChatArg

/**
 * Pages through all favorites, starting at the one opened from the favorites list. Each page is the
 * favorite's own file of its parent generation result; the favorite use cases act on its favoriteId.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class GenerationFavoriteResultViewModel(
    private val args: GenerationFavoriteResultArgs,
    private val savedStateHandle: SavedStateHandle,
    val adsRewardedViewModel: AdsRewardedViewModel,
    private val favoritesInteractor: IMessageFavoritesInteractor,
    private val watermarkInteractor: IWatermarkInteractor,
    private val upScaleInteractor: IUpScaleInteractor,
    private val generationStyleTextUseCase: IGetStyleTextUseCase,
    private val addUpScaleInFavoritesUseCase: IAddUpScaleInFavoritesUseCase,
    private val updateUpScaleInFavoritesUseCase: IUpdateUpScaleInFavoritesUseCase,
    private val removeWatermarkInFavoritesUseCase: IRemoveWatermarkInFavoritesUseCase,
    private val updateWatermarkInFavoritesUseCase: IUpdateWatermarkInFavoritesUseCase,
    private val prepareGenerationResultBySharingUseCase: IPrepareGenerationFileBySharingUseCase,
    private val prepareGenerationResultInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
) : BaseViewModel(),
    IAdsRewardedViewModel.ICallbacks {

    /**
     * Favorites that have a file at their position, in the order of the favorites flow; page i is
     * favorite i.
     */
    private val _favoritesState = MutableStateFlow<List<MessageItemFavorite>>(emptyList())

    /**
     * Held as an eagerly started StateFlow so onSwitchWatermark can read the latest availability
     * at once; until the interactor emits, the value is AvailableWithAds.
     */
    private val availableWatermarkState: StateFlow<IWatermarkInteractor.Availability> =
        watermarkInteractor.flowAvailableWatermark.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            IWatermarkInteractor.Availability.AvailableWithAds,
        )

    /**
     * Read by onBtnUpscaleClicked and starts as AvailableWithAds. It is nullable, as in
     * updateUpscaleButton, where null counts as AvailableWithAds.
     */
    private val availableUpscaleState: StateFlow<IUpScaleInteractor.Availability?> =
        upScaleInteractor.flowAvailableUpscale.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            IUpScaleInteractor.Availability.AvailableWithAds,
        )

    /**
     * Stays Loading until the combine sees a non-empty list (Success) or collectFavorites sees an
     * empty one (Error). It can go from Error back to Success when favorites appear again.
     */
    private val _screenState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Loading)
    internal val screenState: StateFlow<ScreenStateUi> = _screenState.asStateFlow()

    /**
     * Rebuilt in full on every combine emission. The favorites are already filtered to those with
     * a file, so mapNotNull keeps every one and page i matches favorite i.
     */
    private val _pagesState = MutableStateFlow<List<FavoritePageUi>>(emptyList())
    internal val pagesState: StateFlow<List<FavoritePageUi>> = _pagesState.asStateFlow()

    /**
     * Restored from SavedStateHandle; null until the opened favorite is found in the first list.
     */
    private val _currentPosition = MutableStateFlow(savedStateHandle.get<Int>(KEY_POSITION) ?: 0)
    internal val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()
    /**
     * True when a saved position exists, for example after the state was restored;
     * collectFavorites then keeps that index instead of looking up the opened favorite.
     */
    private var isPositionRestored: Boolean = savedStateHandle.get<Int>(KEY_POSITION) != null

    /**
     * Locked and on until the current favorite's file and the watermark availability are known.
     */
    private val _watermarkState = MutableStateFlow(WaterMarkStateUi(isUnlocked = false, isOn = true))
    internal val watermarkState: StateFlow<WaterMarkStateUi> = _watermarkState.asStateFlow()

    private val _btnScaleState = MutableStateFlow<BtnScaleUi>(BtnScaleUi.UpScaleByAds)
    internal val btnScaleState: StateFlow<BtnScaleUi> = _btnScaleState.asStateFlow()

    /**
     * Progress and completion dialogs for upscale and save; onAnimationSavingComplete and a failed
     * upscale set it back to Nothing.
     */
    private val _dialogCompleteState = MutableStateFlow<Dialog>(Dialog.Nothing)
    internal val dialogCompleteState: StateFlow<Dialog> = _dialogCompleteState.asStateFlow()

    init {
        // Registering as callbacks lets the rewarded ad view model report a watched ad
        // (doRunActionAfterReworded) or an unavailable ad (onNowAdNotAvailable) to this class.
        adsRewardedViewModel.callbacks = this

        // Both collectors run in viewModelScope and end with the view model.
        collectFavorites()
        collectWatermarkAndUpscaleState()
    }

    private fun collectFavorites() {
        viewModelScope.launch {
            favoritesInteractor.favorites.collect { items ->
                val favorites = items.filter { it.result.generationFiles.orEmpty().getOrNull(it.parentMessageResultPosition) != null }
                // Example: a favorite with two files and parentMessageResultPosition 2 gets null
                // from getOrNull and is dropped above, so every stored favorite has a file at its
                // position.
                _favoritesState.value = favorites

                // The opened favorite gives the first page, unless a saved position was restored.
                if (!isPositionRestored) {
                    // Set before the lookup so the opened favorite chooses the page only on the
                    // first emission; later list changes keep the index the user is on.
                    isPositionRestored = true
                    val index = favorites.indexOfFirst {
                        it.parentMessageId == args.parentMessageId &&
                            it.parentMessageResultPosition == args.parentMessageResultPosition
                    }
                    // If the opened favorite is not in the list, indexOfFirst gives -1, which
                    // becomes page 0.
                    _currentPosition.value = index.coerceAtLeast(0)
                }

                // Only Error is set here; Success is set in the combine, which also runs for this
                // list.
                if (favorites.isEmpty()) _screenState.value = ScreenStateUi.Error
            }
        }
    }

    private fun collectWatermarkAndUpscaleState() {
        viewModelScope.launch {
            // combine waits until each of the four flows has emitted once and then reruns on any
            // change, so paging or an updated favorite refreshes both the pages and the current
            // page's controls.
            combine(
                watermarkInteractor.flowAvailableWatermark,
                upScaleInteractor.flowAvailableUpscale,
                _favoritesState,
                _currentPosition,
            ) { availableWatermark, availableUpScale, favorites, position ->
                updatePages(favorites, availableWatermark)
                if (favorites.isNotEmpty()) _screenState.value = ScreenStateUi.Success
                // When the index matches no favorite, e.g. an empty list or position 5 with three
                // favorites left, the watermark and upscale states keep their last values.
                val file = favorites.getOrNull(position)?.let(::getFile) ?: return@combine
                updateWatermark(file, availableWatermark)
                updateUpscaleButton(file, availableUpScale)
            }.collect()
        }
    }

    /**
     * Suspending because each page's style name comes from a use case call, which is made for
     * every favorite on each rebuild.
     */
    private suspend fun updatePages(
        favorites: List<MessageItemFavorite>,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        _pagesState.value = favorites.mapNotNull { favorite ->
            val file = favorite.result.generationFiles.orEmpty().getOrNull(favorite.parentMessageResultPosition)
                ?: return@mapNotNull null

            // Example with AvailableWithAds: a file whose watermark was removed and switched off
            // shows no watermark; a file whose watermark was never removed always shows it,
            // whatever isWatermarkOn says.
            val isVisibleWatermark = when (availableWatermark) {
                IWatermarkInteractor.Availability.AvailableByPrem.On -> true
                IWatermarkInteractor.Availability.AvailableByPrem.Off -> false
                IWatermarkInteractor.Availability.AvailableWithAds -> !file.isWatermarkRemoved || file.isWatermarkOn
                else -> true
            }

            // isLike is the reverse of the removal mark, so a favorite marked for removal shows as
            // not liked; a blurred file gets FakeStatus.IS_BLUR.
            FavoritePageUi(
                generationImageUi = GeneratedImageUi(
                    id = file.id,
                    name = file.name,
                    image = file.selectedFilePatch.toImageLocalUi(),
                    isLike = !favorite.isMarkForRemove,
                    isVisibleWatermark = isVisibleWatermark,
                    fakeStatus = if (file.isBlur) FakeStatus.IS_BLUR else FakeStatus.UNKNOWN,
                ),
                generationOptionsUi = GenerationOptionsUi(
                    positivePrompt = favorite.request.positivePrompt,
                    styleName = getStyleName(favorite.request.styleId),
                ),
            )
        }
    }

    /**
     * Returns null when the index is past the list, for example before the first list arrives;
     * every handler then returns without acting.
     */
    private fun getCurrentFavorite(): MessageItemFavorite? = _favoritesState.value.getOrNull(_currentPosition.value)

    private fun getFile(favorite: MessageItemFavorite): GenerationFile? =
        favorite.result.generationFiles.orEmpty().getOrNull(favorite.parentMessageResultPosition)?.toGenerationFile()

    /**
     * A null id and a null use case result both give Unavailable.
     */
    private suspend fun getStyleName(styleId: String?): StyleNameUi = if (styleId == null) {
        StyleNameUi.Unavailable
    } else {
        generationStyleTextUseCase(styleId)?.let(StyleNameUi::Available) ?: StyleNameUi.Unavailable
    }

    private fun updateUpscaleButton(
        file: GenerationFile,
        availableUpScale: IUpScaleInteractor.Availability?,
    ) {
        // Example with ads: a file with no upscaled path gives UpScaleByAds, a selected upscaled
        // file gives UndoUpScale, and an unselected one gives UpScale. With premium or without ads
        // there is no ad step, so a missing upscale also shows UpScale.
        _btnScaleState.value = when (availableUpScale) {
            IUpScaleInteractor.Availability.AvailableWithAds, null -> {
                if (file.filePathUpScaled == null) {
                    BtnScaleUi.UpScaleByAds
                } else if (file.isUpScaledSelected) {
                    BtnScaleUi.UndoUpScale
                } else {
                    BtnScaleUi.UpScale
                }
            }

            IUpScaleInteractor.Availability.AvailableByPrem,
            IUpScaleInteractor.Availability.AvailableWithoutAds,
            -> if (file.isUpScaledSelected) BtnScaleUi.UndoUpScale else BtnScaleUi.UpScale
        }
    }

    private fun updateWatermark(
        file: GenerationFile,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        // With premium the switch is unlocked and follows the global On or Off, whatever the
        // file's own flags say.
        _watermarkState.value = when (availableWatermark) {
            IWatermarkInteractor.Availability.AvailableByPrem.On -> WaterMarkStateUi(isUnlocked = true, isOn = true)
            IWatermarkInteractor.Availability.AvailableByPrem.Off -> WaterMarkStateUi(isUnlocked = true, isOn = false)
            // Without premium the switch stays locked until the watermark was removed for this file.
            else -> if (file.isWatermarkRemoved) {
                WaterMarkStateUi(isUnlocked = true, isOn = file.isWatermarkOn)
            } else {
                WaterMarkStateUi(isUnlocked = false, isOn = true)
            }
        }
    }

    /**
     * The favorite is read when this runs, after the ad, and only its favoriteId is passed; the
     * new flags reach the page through the favorites flow.
     */
    private fun doRemoveWatermark() {
        val favorite = getCurrentFavorite() ?: return
        viewModelScope.launch {
            removeWatermarkInFavoritesUseCase(favorite.favoriteId)
        }
    }

    /**
     * Upscales the file's original filePath, not the selected one, and stores the result with the
     * favorite; the button changes once the favorites flow delivers the new path.
     */
    private fun doUpscale() {
        val favorite = getCurrentFavorite() ?: return
        val file = getFile(favorite) ?: return

        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.UpScale.Processing

            val result = upScaleInteractor.runUpscale2Image(
                type = IUpScaleInteractor.Type.GENERATION,
                image = ImageSource.Local(localPath = file.filePath),
            )

            // On failure the processing dialog is closed, an alert is shown and nothing is stored.
            if (result.isFailure) {
                _dialogCompleteState.value = Dialog.Nothing
                showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
                return@launch
            }

            // After the failure check, getOrThrow returns the upscaled image, whose local path is
            // stored.
            addUpScaleInFavoritesUseCase(
                favoriteId = favorite.favoriteId,
                filePathUpScaled = result.getOrThrow().localPath,
            )

            _dialogCompleteState.value = Dialog.UpScale.Complete
        }
    }

    private fun navigateToBanner(placementId: HtmlDynamicBannerArg.PlacementId) {
        navigateTo(
            action = R.id.action_global_to_dynamic_subscription_html,
            args = HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    /**
     * Called by the rewarded ad view model after an ad was watched; the current favorite is read
     * at this point, not when the ad was requested.
     */
    override fun doRunActionAfterReworded(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> doUpscale()
            IAdsRewardedViewModel.Action.REMOVE_WATERMARK -> doRemoveWatermark()
            null -> Unit
        }
    }

    /**
     * When no ad can be shown, opens the remove-ads dialog for the same action; a null action
     * opens nothing.
     */
    override fun onNowAdNotAvailable(action: IAdsRewardedViewModel.Action?) {
        val removeAdsAction = when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> RemoveAdsResult.Action.UPSCALE
            IAdsRewardedViewModel.Action.REMOVE_WATERMARK -> RemoveAdsResult.Action.REMOVE_WATERMARK
            null -> return
        }
        navigateTo(
            action = R.id.action_generationFavoriteResultFragment_to_removeAdsDialogFragment,
            args = RemoveAdsDialogFragment.buildNoAdsAtMoment(removeAdsAction),
        )
    }

    /**
     * Closes whichever completion dialog is showing, Saved or UpScale.Complete, once its animation
     * ends.
     */
    fun onAnimationSavingComplete() {
        _dialogCompleteState.value = Dialog.Nothing
    }

    /**
     * Opens the chat with the favorite's request in the panel (GenerationChatArg.favoriteId).
     */
    fun onBtnReuseClicked() {
        val favorite = getCurrentFavorite() ?: return
        // Popping generationChatFragment inclusively removes any chat already on the back stack,
        // so a new chat reads the favoriteId from its "args" entry, the key GenerationChatFragment
        // reads.
        navigateTo(
            action = R.id.action_global_no_overlap_chat_generation,
            args = bundleOf("args" to GenerationChatArg(favoriteId = favorite.favoriteId)),
            popUpToId = R.id.generationChatFragment,
            popUpInclusive = true,
        )
    }

    /**
     * Shows the Saved dialog first, then writes the file to the gallery, leaving out the watermark
     * when the switch is off.
     */
    fun onBtnSaveClicked() {
        val file = getCurrentFavorite()?.let(::getFile) ?: return

        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.Saved

            prepareGenerationResultInGalleryUseCase.invoke(
                generationFile = file,
                imgWatermark = ImgWatermark.imgWatermark,
                skipWatermark = !watermarkState.value.isOn,
            )
        }
    }

    /**
     * Shares the file under the same watermark rule as saving; a null result from the use case
     * shares nothing.
     */
    fun onBtnShareClicked() {
        val file = getCurrentFavorite()?.let(::getFile) ?: return

        viewModelScope.launch {
            val shareData = prepareGenerationResultBySharingUseCase.invoke(
                generationFile = file,
                imgWatermark = ImgWatermark.imgWatermark,
                skipWatermark = !watermarkState.value.isOn,
            ) ?: return@launch

            shareFile(
                ShareData(
                    file = shareData.file,
                    mimeType = shareData.mimeType,
                    authority = shareData.authority,
                    title = shareData.title,
                    message = shareData.message,
                ),
            )
        }
    }

    fun onBtnUpscaleClicked() {
        val favorite = getCurrentFavorite() ?: return
        val file = getFile(favorite) ?: return

        viewModelScope.launch {
            // Example: an upscaled path exists and isUpScaledSelected is true, so the use case
            // gets false and the selection moves off the upscaled file.
            if (file.filePathUpScaled != null) {
                // An upscaled version already exists, so only the selection is toggled.
                updateUpScaleInFavoritesUseCase(favorite.favoriteId, !file.isUpScaledSelected)
            } else if (availableUpscaleState.value is IUpScaleInteractor.Availability.AvailableWithAds) {
                // With no upscaled file and ads required, a rewarded ad runs first; doUpscale then
                // follows from doRunActionAfterReworded.
                adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)
            } else {
                // Otherwise the upscale starts at once, with no ad.
                doUpscale()
            }
        }
    }

    /**
     * The locked switch can only be unlocked through a rewarded ad; the removal itself happens in
     * doRemoveWatermark.
     */
    fun onBtnWatermarkLockedClicked() {
        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
    }

    /**
     * The like marks or unmarks the favorite for removal, as in the favorites list.
     */
    fun onItemLikeClicked() {
        val favorite = getCurrentFavorite() ?: return
        // Toggles by parent message id and position; the new mark comes back through the favorites
        // flow and flips the page's isLike.
        favoritesInteractor.doToggleMarkerForRemove(favorite.parentMessageId, favorite.parentMessageResultPosition)
    }

    fun onItemReportedClicked() {
        val favorite = getCurrentFavorite() ?: return
        val file = getFile(favorite) ?: return

        // A favorite without a style id is reported with an empty style; the picture is the file
        // id's value.
        navigateTo(
            action = R.id.action_generationFavoriteResultFragment_to_contentReportDialogFragment,
            args = ContentReportDialogFragment.buildArgs(
                prompt = favorite.request.positivePrompt,
                style = favorite.request.styleId.orEmpty(),
                picture = file.id.value,
            ),
        )
    }

    /**
     * Handles the remove-ads dialog's answer. A purchase opens the NO_REWARDED banner, a watch
     * request tries the rewarded ad again for the same action, and a cancel or any other action
     * does nothing.
     */
    internal fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.Cancel -> Unit
            is RemoveAdsResult.PurchaseBanner -> navigateToBanner(HtmlDynamicBannerArg.PlacementId.NO_REWARDED)
            is RemoveAdsResult.WatchAd -> when (result.action) {
                RemoveAdsResult.Action.UPSCALE ->
                    adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)

                RemoveAdsResult.Action.REMOVE_WATERMARK ->
                    adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)

                else -> Unit
            }
        }
    }

    fun onSwitchWatermark() {
        viewModelScope.launch {
            // With premium the switch is global; otherwise it flips the current favorite's own flag.
            if (availableWatermarkState.value is IWatermarkInteractor.Availability.AvailableByPrem) {
                watermarkInteractor.switchWatermarkState()
            } else {
                val favorite = getCurrentFavorite() ?: return@launch
                val file = getFile(favorite) ?: return@launch
                // The new flag is the reverse of the file's current one; the favorites flow then
                // updates the switch and the page's watermark.
                updateWatermarkInFavoritesUseCase(favorite.favoriteId, !file.isWatermarkOn)
            }
        }
    }

    /**
     * Saves the index first so that, once the state is restored, this index wins over the opened
     * favorite; setting the flow reruns the combine for the new page.
     */
    fun onUpdateCurrentPosition(position: Int) {
        savedStateHandle[KEY_POSITION] = position
        _currentPosition.value = position
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
    }
}
