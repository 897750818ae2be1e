/*
 * Turns the video interactor's data into screen state for the video editor list. Construction
 * loads text templates once, then starts collectors that keep the card list, the feature-button
 * flag and the error-dialog state in sync with the interactor, and asks the interactor to restart
 * video downloads. Each card is either a downloaded preview or an in-progress card whose footer
 * depends on status and estimate. Notification-permission results go to analytics, and whether to
 * show the permission prompt is decided from the current card count.
 */
package org.cyridex.aiart.presentation.features.video_editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker.NotificationPermissionResult
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker.NotificationScreenAnalytics
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IVideoCacheProvider
import org.cyridex.aiart.presentation.core.delegate.INotificationPermissionVMDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.providers.IDispatchersPresentationProvider
import org.cyridex.aiart.presentation.features.video_editor.video_result.VideoResultFragment
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.videos.ICheckChangeVideosCountUseCase

@Suppress("TooManyFunctions")
class VideoViewModel(
    private val dispatcherProvider: IDispatchersPresentationProvider,
    private val videoCacheProvider: IVideoCacheProvider,
    private val videosDataInteractor: IVideosDataInteractor,
    resourcesInteractor: IResourcesInteractor,
    private val checkChangeVideosCountUseCase: ICheckChangeVideosCountUseCase,
    private val notificationEventsTracker: INotificationEventsTracker,
) : BaseViewModel(), INotificationPermissionVMDelegate {
    /**
     * Holds format templates read once at construction. The video name, request ID and estimated
     * time are passed through String.format, so those templates need a matching placeholder.
     */
    class TemplateResources(
        val videoName: String,
        val requestId: String,
        val estimateTime: String,
        val downloading: String,
        val highLoads: String,
    )

    /**
     * Resolved only once, when the ViewModel is created, so later text changes are not picked up.
     */
    private val resources =
        TemplateResources(
            videoName = resourcesInteractor.getResourceText(ResTextName.VIDEO_NAME),
            requestId = resourcesInteractor.getResourceText(ResTextName.VIDEO_REQUEST_ID),
            estimateTime = resourcesInteractor.getResourceText(ResTextName.VIDEO_ESTIMATED_TIME),
            downloading = resourcesInteractor.getResourceText(ResTextName.VIDEO_DOWNLOADING),
            highLoads = resourcesInteractor.getResourceText(ResTextName.VIDEO_HIGH_LOADS),
        )

    /**
     * Stays Default until videosData first emits. After that, the only value ever written is a
     * Videos state.
     */
    private val _videosState = MutableStateFlow<VideoStateUi>(VideoStateUi.Default)
    internal val videosState: StateFlow<VideoStateUi> = _videosState.asStateFlow()

    private val _btnFeatureVideoIsAvailableState = MutableStateFlow(false)
    val btnFeatureVideoIsAvailableState: StateFlow<Boolean> = _btnFeatureVideoIsAvailableState.asStateFlow()

    private val _dialogVideoUi = MutableStateFlow<DialogVideosUi>(DialogVideosUi.Nothing)
    internal val dialogVideoUi: StateFlow<DialogVideosUi> = _dialogVideoUi.asStateFlow()

    private val _showNotificationPermission = MutableStateFlow(false)
    internal val showNotificationPermission: StateFlow<Boolean> = _showNotificationPermission.asStateFlow()

    /**
     * Each call launches its own coroutine in viewModelScope. The collectors keep running until
     * the scope is cancelled, so launch order does not fix the order in which their updates
     * arrive.
     */
    init {
        collectVideos()
        collectBtnFeatureVideoIsAvailableState()
        collectSomethingWrongMessages()
        restartVideoDownload()
    }

    // Pads single-digit numeric names with a leading zero
    private fun buildVideoName(videoName: String?): String {
        // Null or blank gives an empty string, which is still put into the name template.
        return if (videoName.isNullOrBlank()) {
            ""
        } else {
            // Any non-blank name must parse as an Int. For example, "7" becomes "07" and "12"
            // stays "12".
            if (videoName.toInt() < 10) {
                "0$videoName"
            } else {
                videoName
            }
        }
    }

    private fun buildVideoUi(videoData: IVideosDataInteractor.VideoData): VideoCardUi {
        val video = videoData.video

        // Only the successful-download status gets a thumbnail card. Every other status, including
        // failures, gets an in-progress card.
        return if (video.status == Video.Status.DOWNLOAD_VIDEO_SUCCESSFULLY) {
            VideoCardUi.Downloaded(
                id = video.id.value.toInt(),
                previewVideo = video.videoThumbnailPath.toImageUi(),
            )
        } else {
            val videoName = resources.videoName.format(buildVideoName(video.videoName?.value))
            // A missing request ID is formatted as an empty string.
            val requestId = resources.requestId.format(video.videoRequestId?.value ?: "")

            // Footer priority: a downloading status wins first, then a positive estimate, then the
            // high-load text. For example, status not downloading with estimateTime 0 shows
            // highLoads, while estimateTime 5 formats 5 into the estimate template.
            val bottomText =
                when {
                    Video.isDownloadingStatus.contains(video.status) -> {
                        resources.downloading
                    }

                    videoData.estimateTime > 0 -> {
                        resources.estimateTime.format(videoData.estimateTime)
                    }

                    else -> {
                        resources.highLoads
                    }
                }

            VideoCardUi.InProgress(
                id = video.id.value.toInt(),
                name = videoName.toTextUi(),
                estimateTime = bottomText.toTextUi(),
                requestId = requestId.toTextUi(),
            )
        }
    }

    private fun buildVideosState(videosData: IVideosDataInteractor.VideosData): VideoStateUi {
        // Keeps the interactor's order. An empty list still gives Videos with no cards, not
        // Default.
        return VideoStateUi.Videos(videosData.videos.map(::buildVideoUi))
    }

    private fun collectBtnFeatureVideoIsAvailableState() {
        viewModelScope.launch {
            // Collects videosData on its own, separately from collectVideos, and runs on the
            // scope's default dispatcher.
            videosDataInteractor.videosData.collect { data ->
                _btnFeatureVideoIsAvailableState.value = data.featureVideoIsAvailable
            }
        }
    }

    private fun collectSomethingWrongMessages() {
        viewModelScope.launch(dispatcherProvider.io) {
            videosDataInteractor.needShowSomethingWrongMessageFlow.collect {
                // true shows the failure dialog, and false resets it to Nothing.
                _dialogVideoUi.value = if (it) DialogVideosUi.SomethingFail else DialogVideosUi.Nothing
            }
        }
    }

    private fun collectVideos() {
        viewModelScope.launch(dispatcherProvider.io) {
            videosDataInteractor.videosData.collect { videoData ->
                _videosState.value = buildVideosState(videoData)
            }
        }
    }

    /**
     * Runs once per ViewModel, from init.
     */
    private fun restartVideoDownload() {
        viewModelScope.launch {
            videosDataInteractor.restartVideoDownload()
        }
    }

    private fun trackNotificationPermission(result: NotificationPermissionResult) {
        notificationEventsTracker.trackNotificationPermissionResult(
            screen = NotificationScreenAnalytics.VIDEOS,
            result = result,
        )
    }

    fun getVideoCache() = videoCacheProvider.videoStyleExamplesMainScreenCache

    override fun notificationPermissionDenied() {
        trackNotificationPermission(NotificationPermissionResult.NOT_ALLOWED)
    }

    override fun notificationPermissionGranted() {
        trackNotificationPermission(NotificationPermissionResult.ALLOWED)
    }

    /**
     * Tells the interactor the dialog was shown before the alert is displayed, in the same
     * coroutine.
     */
    fun onShowSomethingFailDialog() {
        viewModelScope.launch {
            videosDataInteractor.dialogWasShown()
            showAlertMessageDialog(AlertMessageUi.VideoServiceDisabled)
        }
    }

    /**
     * videoId is the value from video.id.value.toInt() on the clicked card.
     */
    fun onVideoCardClick(videoId: Int) {
        navigateTo(
            action = R.id.action_videoFragment_to_videoResultFragment,
            args = VideoResultFragment.buildArgs(videoId),
        )
    }

    override fun openAppSettings() {
        navigateOpenDeviceSettings()
    }

    fun updateNeedShowNotificationsPermission() {
        // While the state is still Default, this does nothing and the prompt flag keeps its
        // previous value.
        if (videosState.value is VideoStateUi.Videos) {
            viewModelScope.launch {
                // The cast holds because _videosState only ever leaves Default for a Videos value.
                val videos = (videosState.value as VideoStateUi.Videos).videos
                _showNotificationPermission.value = checkChangeVideosCountUseCase(videos.size)
            }
        }
    }
}
