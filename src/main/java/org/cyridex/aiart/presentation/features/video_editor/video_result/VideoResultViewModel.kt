/*
 * Loads one video by the id in the navigation args into a nullable state flow, then lets the
 * screen share it or save it to the gallery. Both actions pass through one click gate: an atomic
 * flag cleared by the first click and restored by a delayed coroutine, so clicks inside that
 * window are ignored. Share and save read the loaded path through checkNotNull, so the load must
 * finish first or they throw.
 */
package org.cyridex.aiart.presentation.features.video_editor.video_result

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.navigation.models.ShareData
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoBySharingUseCase
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class VideoResultViewModel(
    private val args: VideoResultArgs,
    private val videosDataInteractor: IVideosDataInteractor,
    private val prepareVideoBySharingUseCase: IPrepareVideoBySharingUseCase,
    private val prepareVideoAndSaveInGalleryUseCase: IPrepareVideoAndSaveInGalleryUseCase,
) : BaseViewModel() {

    /**
     * Holds the coroutine that re-enables clicks and is set back to null when that coroutine
     * finishes.
     */
    internal var delayJob: Job? = null

    private val _video = MutableStateFlow<VideoResultUi?>(null)
    val video: StateFlow<VideoResultUi?> = _video.asStateFlow()

    /**
     * Has no replay, so each emitted event reaches only collectors active at that moment.
     */
    private val _showSaveVideoCompleteView = MutableSharedFlow<Unit>()
    val showSaveVideoCompleteView: SharedFlow<Unit> = _showSaveVideoCompleteView.asSharedFlow()

    // block double clicks
    internal val isSomeBtnClickable = AtomicBoolean(true)

    companion object {
        // Save blocks every button for 4000 ms, against the default 500 ms used by share.
        private const val ANIMATION_DELAY_SAVE = 4000L
    }

    init {
        collectVideo()
    }

    private fun collectVideo() {
        viewModelScope.launch {
            val video = videosDataInteractor.getVideoById(args.videoId)
            _video.value = VideoResultUi(
                videoId = video.id,
                video = video.localPath.value,
                thumbnailVideo = video.videoThumbnailPath.toImageUi(),
            )
        }
    }

    /**
     * Only the first caller while the flag is true gets true; with the default 500 ms, taps at 0
     * ms and 200 ms give true then false, and a tap at 600 ms gives true again.
     */
    private fun isAvailableClick(customDelay: Long = 500L): Boolean {
        if (isSomeBtnClickable.getAndSet(false)) {
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
                delayJob = null
            }
            return true
        }

        return false
    }

    fun onBtnShareClicked() {
        if (isAvailableClick()) {
            viewModelScope.launch {
                val videoPath = checkNotNull(_video.value).video
                val video = File(videoPath)
                // A null result from the use case ends the coroutine without sharing.
                val data = prepareVideoBySharingUseCase.invoke(video) ?: return@launch
                shareFile(
                    ShareData(
                        file = data.file,
                        mimeType = data.mimeType,
                        authority = data.authority,
                        title = data.title,
                        message = data.message,
                    ),
                )
            }
        }
    }

    fun saveVideoToGallery() {
        if (isAvailableClick(ANIMATION_DELAY_SAVE)) {
            viewModelScope.launch {
                // The completion view is signalled before the save starts, not after it ends.
                _showSaveVideoCompleteView.emit(Unit)
                val videoPath = checkNotNull(_video.value).video
                val video = File(videoPath)
                prepareVideoAndSaveInGalleryUseCase.invoke(video)
            }
        }
    }
}
