/*
 * Drives the photo-selection step of avatar pack creation. It checks how many gallery pictures
 * were picked, starts the import, and turns import results into alerts or navigation. After an
 * import finishes, it picks the next screen from the non-trial flag, subscription state, premium
 * state and remaining generation count. Navigation that follows an import result is held until the
 * screen tracker reports this screen as current. Any pending wait is dropped on pause or when the
 * view model is cleared. It also tells the UI whether the pack is for people or animals.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.models.ContentMimeType
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.ContentSelectedArgs
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.dialogs.problems.CustomAvatarsProblemsArgs
import org.cyridex.aiart.presentation.features.avatars.step2photos.attention.AvatarsStep2AttentionDetailsFragment
import org.cyridex.aiart.presentation.features.avatars.step3pay.AvatarsStep3Fragment
import org.cyridex.aiart.presentation.features.avatars.step4upload.AvatarsStep4Fragment
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialSubscriptionActivatedUseCase

class AvatarsStep2ViewModel(
    private val args: AvatarsStep2Args,
    private val avatarsDataInteractor: IAvatarsDataInteractor,

    private val linkInteractor: ILinkInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    private val debugInteractor: IDebugScreenInteractor,
    private val getAvatarPackByIdUseCase: IGetAvatarPackByIdUseCase,
    private val getAvatarGenerationCountFlowUseCase: IGetAvatarGenerationCountFlowUseCase,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
    private val isNonTrialSubscriptionActivatedUseCase: IIsNonTrialSubscriptionActivatedUseCase,
    private val isPremiumInteractor: IPremiumInteractor,
) : BaseViewModel(), LifecycleEventObserver {

    /**
     * Starts as PEOPLE and is replaced once collectPhotosContent has loaded the pack, so observers
     * may first see PEOPLE for an animal pack.
     */
    private val _photosContent = MutableStateFlow(PhotosContent.PEOPLE)
    internal val photosContent = _photosContent.asStateFlow()

    /**
     * A state flow keeps the last event, so UploadPhotosStep stays the current value until the
     * upload step is opened.
     */
    private val _eventUI = MutableStateFlow<NavigateUi>(NavigateUi.Nothing)
    internal val eventUI = _eventUI.asStateFlow()

    init {
        collectPhotosContent()
    }

    /**
     * Internal outcomes of picking and importing; each one is mapped to a single UI action in
     * updateImportState.
     */
    sealed interface ImportDialogState {
        data object Nothing : ImportDialogState
        data object Progress : ImportDialogState
        class PickedNotEnoughPhoto(val pickedPhotoCount: Int) : ImportDialogState

        data class ImportFinished(val packId: AvatarPackId) : ImportDialogState

        sealed interface ImportedNotEnoughPhoto : ImportDialogState {
            data object Single : ImportedNotEnoughPhoto
            data class Plural(val count: Int) : ImportedNotEnoughPhoto
        }
    }

    /**
     * Started from init, so the pack is looked up once per view model. Only DOG and CAT map to
     * ANIMAL; every other class name maps to PEOPLE.
     */
    private fun collectPhotosContent() {
        viewModelScope.launch {
            val pack = getAvatarPackByIdUseCase.invoke(
                args.packIdArg.avatarPackId
            )
            _photosContent.value = when (pack.className) {
                AvatarPack.ClassName.DOG,
                AvatarPack.ClassName.CAT -> PhotosContent.ANIMAL
                else -> PhotosContent.PEOPLE
            }
        }
    }

    /**
     * Used when the non-trial flag is off. An activated non-trial subscription goes straight to
     * upload. Otherwise only the current value of the generation count is read. For example, a
     * count of 0 without that subscription opens the pay step (step 3), and a count of 2 opens
     * upload.
     */
    private fun navigateToNextStep(
        packId: AvatarPackId
    ) {
        viewModelScope.launch {
            if (isNonTrialSubscriptionActivatedUseCase()) {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsUploadPhotosFragment,
                    AvatarsStep4Fragment.buildArgs(packId),
                )
                return@launch
            }
            val count = getAvatarGenerationCountFlowUseCase()
                .first()

            if (count > 0) {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsUploadPhotosFragment,
                    AvatarsStep4Fragment.buildArgs(packId),
                )
            } else {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsStep3Fragment,
                    AvatarsStep3Fragment.buildArgs(packId.value)
                )
            }
        }
    }

    /**
     * Used when the non-trial flag is on. The checks run in a fixed order: remaining generations,
     * then an activated non-trial subscription, then premium. For example, a count of 0 for a
     * premium user without that subscription opens step 3. A user with none of these gets the
     * dynamic HTML banner with the non-trial avatars placement.
     */
    private fun navigateToNextStepNonTrialEnabledUserFlow(
        packId: AvatarPackId
    ) {
        viewModelScope.launch {
            val count = getAvatarGenerationCountFlowUseCase()
                .first()

            if (count > 0) {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsUploadPhotosFragment,
                    AvatarsStep4Fragment.buildArgs(packId),
                )
                return@launch
            }
            if (isNonTrialSubscriptionActivatedUseCase()) {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsUploadPhotosFragment,
                    AvatarsStep4Fragment.buildArgs(packId),
                )
                return@launch
            }
            if (isPremiumInteractor.isPremium) {
                navigateTo(
                    R.id.action_avatarsStep2Fragment_to_avatarsStep3Fragment,
                    AvatarsStep3Fragment.buildArgs(packId = packId.value)
                )
                return@launch
            }

            navigateTo(
                R.id.action_global_to_dynamic_subscription_html,
                HtmlDynamicBannerArg.buildArgs(
                    placementId = HtmlDynamicBannerArg.PlacementId.AVATARS_BANNER_NON_TRIAL
                )
            )
        }
    }

    /**
     * Holds at most one pending wait. Each new wait cancels the previous one, so a pending
     * import-finished navigation is lost if onSmallPhoto starts its own wait before it runs.
     */
    private var nowScreenFlowJob: Job? = null

    // Runs [navigate] once this screen is the current one, then stops waiting
    private fun navigateToWithWaitScreen(navigate: () -> Unit) {
        nowScreenFlowJob?.cancel()
        // cancel() and isActive refer to this launched coroutine, not the collector. Cancelling
        // after navigate therefore ends the whole job, and later screen emissions are ignored.
        nowScreenFlowJob = viewModelScope.launch {
            trackerScreenNavigation.nowScreenFlow.collectLatest {
                if (it.type == ScreenType.AVATARS_STEP_2 && isActive) {
                    navigate()
                    cancel()
                }
            }
        }
    }

    /**
     * Chooses between the two routing orders above, based on the non-trial flag read at call time.
     */
    private fun resolveNextStep(packId: AvatarPackId) {
        when {
            isNonTrialEnabledUseCase() -> navigateToNextStepNonTrialEnabledUserFlow(packId)
            else -> navigateToNextStep(packId)
        }
    }

    /**
     * Maps each state to exactly one action: an alert, an immediate navigation, or a deferred
     * navigation. Nothing is deliberately ignored.
     */
    private fun updateImportState(state: ImportDialogState) {
        when (state) {
            is ImportDialogState.Nothing -> {
                Unit
            }

            is ImportDialogState.PickedNotEnoughPhoto -> {
                // The text is formatted with the picked count and the minimum. For example, 4
                // picked pictures give format(4, 10).
                showAlertMessageDialog(
                    message = AlertMessageUi.AvatarStep2NotEnoughPhotoError(
                        errorMessage = resourcesInteractor.getResourceText(ResTextName.AVATAR_STEP1_ALERT_DESCRIPTION).format(
                            state.pickedPhotoCount,
                            MIN_SELECTED_PICTURE_COUNT
                        )
                    ),
                )
            }

            is ImportDialogState.ImportFinished -> navigateToWithWaitScreen {
                // Routing waits until this screen is current again, for instance after the
                // progress dialog opened in the Progress branch has been dismissed.
                resolveNextStep(state.packId)
            }

            is ImportDialogState.Progress -> {
                // Opened at once, without waiting for the screen tracker, right before the import
                // starts.
                navigateTo(R.id.action_avatarsStep2Fragment_to_avatarProgressDialog)
            }

            ImportDialogState.ImportedNotEnoughPhoto.Single -> {
                showAlertMessageDialog(
                    message = AlertMessageUi.NotEnoughPhotoErrorSingle
                )
            }

            is ImportDialogState.ImportedNotEnoughPhoto.Plural -> {
                showAlertMessageDialog(
                    message = AlertMessageUi.NotEnoughPhotoErrorPlural(
                        titleErrorMessage = resourcesInteractor.getResourceText(
                            ResTextName.AVATAR_IMPORTED_NOT_ENOUGH_PHOTO_PLURAL_TITLE
                        ).format(state.count)
                    )
                )
            }
        }
    }

    fun onAdditionalInformationClicked() {
        navigateTo(
            R.id.action_avatarsStep2Fragment_to_avatarsStep2AttentionDetailsFragment,
            AvatarsStep2AttentionDetailsFragment.buildArgs(args.packIdArg.avatarPackId.value)
        )
    }

    override fun onBackPressed() {
        navigateBack()
    }

    /**
     * Cancels the pending wait before the base cleanup so that navigate is never called on a
     * cleared view model.
     */
    override fun onCleared() {
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = null
        super.onCleared()
    }

    /**
     * Implemented so the fragment can register this view model as a lifecycle observer. Only pause
     * has an effect.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // A pause drops any pending deferred navigation, and nothing here restarts it on
                // resume. An import that finishes before a pause but is not yet routed will not
                // navigate on its own.
                nowScreenFlowJob?.cancel()
                nowScreenFlowJob = null
            }

            else -> {
                // no op
            }
        }
    }

    fun onNavigateToUploadStep() {
        // Reset before navigating, because the state flow would otherwise keep delivering
        // UploadPhotosStep and trigger navigation again on each new collection.
        _eventUI.value = NavigateUi.Nothing
        navigateTo(
            R.id.action_avatarsStep2Fragment_to_avatarsUploadPhotosFragment,
            AvatarsStep4Fragment.buildArgs(
                args.packIdArg.avatarPackId
            ),
        )
    }

    fun onNonTrialSubscriptionPurchased() {
        viewModelScope.launch {
            // Only sets the event; the UI is expected to observe it and then call
            // onNavigateToUploadStep.
            _eventUI.value = NavigateUi.UploadPhotosStep
        }
    }

    /**
     * Called with the count reported by the import when too few usable photos remain; the count
     * fills the plural alert title.
     */
    fun onNotEnoughPhotoPlural(count: Int) {
        updateImportState(
            ImportDialogState.ImportedNotEnoughPhoto.Plural(count),
        )
    }

    fun onNotEnoughPhotoSingle() {
        updateImportState(
            ImportDialogState.ImportedNotEnoughPhoto.Single,
        )
    }

    /**
     * Entry point for a successful import; the actual routing is deferred through the screen wait.
     */
    fun onPhotoImportFinished(packId: AvatarPackId) {
        updateImportState(
            ImportDialogState.ImportFinished(packId)
        )
    }

    fun onPrivacyPolicyClicked() {
        navigateOpenUrlInApp(linkInteractor.privacyLink)
    }

    fun onSelectedContentClicked() {
        navigateTo(
            R.id.action_global_to_selectedContentFragment,
            ContentSelectedArgs.buildArgs(ContentMimeType.IMAGE, isSingleContent = false)
        )
    }

    fun onSmallPhoto(imageSource: ImageSource) {
        // Shares the single wait job with import completion, so the problems dialog opens only
        // while this screen is current.
        navigateToWithWaitScreen {
            navigateTo(
                R.id.action_avatarsStep2Fragment_to_avatarProblemsDialog,
                CustomAvatarsProblemsArgs.buildArgs(imageSource),
            )
        }
    }

    fun onTermsOfUseClicked() {
        navigateOpenUrlInApp(linkInteractor.termsLink)
    }

    /**
     * An empty selection matches neither branch and does nothing. For example, 1 to 9 pictures
     * show the not-enough alert, and 10 or more show progress and then start the import.
     */
    fun startImportPhotoFromGallery(selectedPictures: List<Uri>) {
        viewModelScope.launch {
            when {
                selectedPictures.isNotEmpty() && selectedPictures.size < MIN_SELECTED_PICTURE_COUNT -> {
                    updateImportState(
                        ImportDialogState.PickedNotEnoughPhoto(selectedPictures.size),
                    )
                }

                // No upper bound is checked here. For example, 25 pictures are passed on together
                // with the maximum of 20, and the import receives both limits.
                selectedPictures.isNotEmpty() && selectedPictures.size >= MIN_SELECTED_PICTURE_COUNT -> {
                    updateImportState(ImportDialogState.Progress)
                    avatarsDataInteractor.importPhotoFromGallery(
                        args.packIdArg.avatarPackId,
                        selectedPictures,
                        MIN_SELECTED_PICTURE_COUNT,
                        MAX_SELECTED_PICTURE_COUNT,
                    )
                }
            }
        }
    }

    /**
     * The picking limits. The minimum is used both for the local check and in the alert text, and
     * both limits are passed to the import.
     */
    private companion object {
        const val MIN_SELECTED_PICTURE_COUNT = 10
        const val MAX_SELECTED_PICTURE_COUNT = 20
    }
}
