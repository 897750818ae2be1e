/*
 * Runs the avatar photo upload step. On creation it renames the pack, starts the upload, turns the
 * interactor's upload states into progress text and a completion flag, and records the user's test
 * group in analytics. An upload error opens a dialog, but only once the navigation tracker reports
 * this screen as current. That pending wait is dropped on pause or when the model is cleared. Back
 * and cancel both return to the avatars screen.
 */
package org.cyridex.aiart.presentation.features.avatars.step4upload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.dialogs.upload.CustomAvatarUploadErrorDialogFragment
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAndSetFluxAvatarsABTestUseCase

/**
 * Of the lifecycle events, onStateChanged reacts only to ON_PAUSE.
 */
class AvatarsStep4ViewModel(
    private val args: AvatarsStep4Args,
    private val avatarsDataInteractor: IAvatarsDataInteractor,
    resourcesInteractor: IResourcesInteractor,
    private val updatePackNameUseCase: IUpdatePackNameUseCase,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val getAndSetFluxAvatarsABTestUseCase: IGetAndSetFluxAvatarsABTestUseCase,
    private val amplitude: IAnalytics.IAmplitude
) : BaseViewModel(), LifecycleEventObserver {

    /**
     * Read once at construction and later formatted with two integers: uploaded count first, then
     * total.
     */
    private val template = resourcesInteractor.getResourceText(ResTextName.PARAMETER_TWO_OF)

    /**
     * Holds no text until the first Progress state arrives.
     */
    private val _uploadProgressState = MutableStateFlow(UploadUi(TextUi.NoText))

    val uploadProgressState = _uploadProgressState.asStateFlow()

    /**
     * Set to true only on Success and never reset here.
     */
    private val _completedUpload = MutableStateFlow(false)

    var completedUpload: StateFlow<Boolean> = _completedUpload.asStateFlow()

    private var nowScreenFlowJob: Job? = null

    /**
     * Each call launches its own coroutine, so none waits for another to finish.
     */
    init {
        startAvatarUploading()
        collectUploadState()
        initAvatarsTestGroup()
    }

    private fun collectUploadState() {
        viewModelScope.launch {
            // Runs for the life of viewModelScope. Each Error starts a fresh dialog wait that
            // replaces any earlier one.
            avatarsDataInteractor.uploadState.collect { uiState ->
                when (uiState) {
                    is IAvatarsDataInteractor.AvatarUploadState.Progress -> {
                        updateProgress(uiState.uploaded, uiState.toUpload)
                    }

                    is IAvatarsDataInteractor.AvatarUploadState.Error -> {
                        showUploadErrorDialogWithScreenFlow(uiState.packId.value)
                    }

                    IAvatarsDataInteractor.AvatarUploadState.Success -> {
                        _completedUpload.value = true
                    }

                    IAvatarsDataInteractor.AvatarUploadState.Nothing -> {
                        /*no-op*/
                    }
                }
            }
        }
    }

    private fun initAvatarsTestGroup() {
        viewModelScope.launch {
            val testGroup = getAndSetFluxAvatarsABTestUseCase()
            // Reports the value of whatever group the use case returned.
            amplitude.setUserPropertyAvatarTest(testGroup.value)
        }
    }

    // Waits until the upload screen is the current one, then shows the error dialog once.
    private fun showUploadErrorDialogWithScreenFlow(packId: Long) {
        // Keeps at most one pending wait, so repeated errors cannot queue several dialogs.
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = viewModelScope.launch {
            trackerScreenNavigation.nowScreenFlow.collectLatest { screenName ->
                if (screenName.type == ScreenType.AVATARS_STEP_4 && isActive) {
                    navigateTo(
                        R.id.action_avatarsUploadPhotosFragment_to_customAvatarUploadErrorDialog,
                        CustomAvatarUploadErrorDialogFragment.buildArgs(packId)
                    )
                    // Cancels the launched job itself, which ends the collection. A later
                    // AVATARS_STEP_4 emission therefore cannot open the dialog a second time.
                    cancel()
                }
            }
        }
    }

    private fun startAvatarUploading() {
        viewModelScope.launch {
            // Runs in the same coroutine, so the pack rename finishes before the upload starts.
            updatePackNameUseCase(args.packIdArg.avatarPackId)
            avatarsDataInteractor.startUploadAvatarPhotos(args.packIdArg.avatarPackId)
        }
    }

    private fun updateProgress(uploaded: Int, toUpload: Int) {
        viewModelScope.launch {
            // For example, uploaded 3 and toUpload 10 produce format(3, 10) and replace the
            // previous text.
            val text = template.format(uploaded, toUpload).toTextUi()
            val uiData = UploadUi(text)
            _uploadProgressState.value = uiData
        }
    }

    fun cancelUploadAvatars() {
        // Cancelling is treated exactly like back navigation.
        onBackPressed()
    }

    override fun onBackPressed() {
        // Pops the back stack up to the main fragment.
        navigateTo(R.id.action_back_to_AvatarsFragment, popUpToId = R.id.mainFragment)
    }

    override fun onCleared() {
        // Clearing the reference matches the ON_PAUSE handling below.
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = null
        super.onCleared()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // After a pause, a pending dialog is lost until another Error state arrives.
        if (event == Lifecycle.Event.ON_PAUSE) {
            nowScreenFlowJob?.cancel()
            nowScreenFlowJob = null
        }
    }

    /**
     * Unlike the initial start, a retry does not rename the pack. Its states reach the collector
     * already running.
     */
    fun retryUploadAvatars(packId: Long) {
        viewModelScope.launch {
            avatarsDataInteractor.startUploadAvatarPhotos(AvatarPackId(packId))
        }
    }
}
