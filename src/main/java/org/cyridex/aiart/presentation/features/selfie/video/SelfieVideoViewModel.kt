/*
 * Holds the state of a screen that plays one selfie video. On creation it builds a SelfieVideoUi
 * from the navigation args and publishes it through video. Share and save clicks pass through one
 * shared click gate, then read the video path from that state as a File and hand it to a use case.
 * Sharing forwards the prepared data to shareFile, while saving first emits a one-shot event for
 * the completion view and looks up the selfie title.
 */
package org.cyridex.aiart.presentation.features.selfie.video

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoBySharingUseCase

class SelfieVideoViewModel(
    private val args: SelfieVideoArgs,
    private val selfiesDataInteractor: ISelfiesDataInteractor,
    private val prepareSelfieVideoBySharingUseCase: IPrepareSelfieVideoBySharingUseCase,
    private val prepareSelfieVideoAndSaveInGalleryUseCase: IPrepareSelfieVideoAndSaveInGalleryUseCase,
) : BaseViewModel() {

    /**
     * Null only until the coroutine launched from init runs; both click handlers dereference it
     * with !!.
     */
    private val _video = MutableStateFlow<SelfieVideoUi?>(null)
    val video: StateFlow<SelfieVideoUi?> = _video.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped, so the
     * completion view appears only if the screen is already subscribed.
     */
    private val _showSaveVideoCompleteView = MutableSharedFlow<Unit>()
    val showSaveVideoCompleteView: SharedFlow<Unit> = _showSaveVideoCompleteView.asSharedFlow()

    // Защита от повторного нажатия
    private val isSomeBtnClickable = AtomicBoolean(true)
    private var delayJob: Job? = null

    init {
        collectVideo()
    }

    private fun collectVideo() {
        viewModelScope.launch {
            _video.value = SelfieVideoUi(
                args.videoUrl,
                toImageUi(args.thumbnailUrl)
            )
        }
    }

    /**
     * getAndSet(false) lets exactly one caller through, and the launched job reopens the gate
     * after customDelay ms. The gate is shared, so a save blocks share clicks too: save closes it
     * for 4000 ms, share for 500 ms.
     */
    private fun isAvailableClick(customDelay: Long = 500L): Boolean {
        return if (isSomeBtnClickable.getAndSet(false)) {
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
                delayJob = null
            }
            true
        } else {
            false
        }
    }

    fun onBtnShareClicked() {
        if (!isAvailableClick()) return

        viewModelScope.launch {
            val videoFile = File(_video.value!!.video)
            // A null result ends the coroutine without sharing anything.
            val shareData = prepareSelfieVideoBySharingUseCase.invoke(videoFile) ?: return@launch
            shareFile(
                org.cyridex.aiart.presentation.navigation.models.ShareData(
                    shareData.file,
                    shareData.mimeType,
                    shareData.authority,
                    shareData.title,
                    shareData.message,
                )
            )
        }
    }

    fun saveVideoToGallery() {
        if (!isAvailableClick(ANIMATION_DELAY_SAVE)) return

        viewModelScope.launch {
            _showSaveVideoCompleteView.emit(Unit)
            val videoFile = File(_video.value!!.video)

            val selfie = selfiesDataInteractor.getSelfieWithInfo(args.selfieId)
            // Falls back to an empty title when no selfie is found for args.selfieId.
            val selfieTitle = selfie?.title ?: ""

            prepareSelfieVideoAndSaveInGalleryUseCase.invoke(videoFile, selfieTitle)
        }
    }

    companion object {
        private const val ANIMATION_DELAY_SAVE = 4000L
    }
}
