/*
 * Shows a finished video in a VideoView with a play/pause icon, a seek slider, a seconds label and
 * Compose save and share buttons. The view model's video flow supplies the path and thumbnail, and
 * a preview image covers the player until the first frame renders. Starting playback launches a
 * polling coroutine that copies the position into the slider and label; pausing, completion and
 * onPause cancel it. The slider counts in units of SLIDER_TIME_DELIMITER milliseconds: onPrepared
 * sets its maximum from the duration, and user drags seek by multiplying back.
 */
package org.cyridex.aiart.presentation.features.video_editor.video_result

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.slider.Slider
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.features.video_editor.R
import org.cyridex.aiart.presentation.features.video_editor.databinding.FragmentVideoResultBinding
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getDisplayCutoutInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.loadImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.updateMargins
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.VideoIdArg

class VideoResultFragment : BaseFragment<VideoResultViewModel>(R.layout.fragment_video_result) {

    override val binding: FragmentVideoResultBinding by viewBinding(FragmentVideoResultBinding::bind)

    /**
     * The view model receives whatever readArgs returns, which is null when there are no arguments
     * or reading them throws.
     */
    override val viewModel: VideoResultViewModel by viewModel { parametersOf(readArgs()) }

    /**
     * Cancelled before each relaunch in progressVideo, so at most one polling loop writes to the
     * slider and label.
     */
    private var progressVideoJob: Job? = null
    /**
     * Last playback position in milliseconds seen by the poller; onResume seeks back to it.
     */
    private var currentProgress: Int = 0
    /**
     * True while a finger is down on the slider, so the poller does not overwrite the value being
     * dragged.
     */
    private var disableSetProgressSlider: Boolean = false
    /**
     * Set by the share click; the next forward slider update from the poller hides the preview
     * image and clears it.
     */
    var isShareClicked: Boolean = false

    /**
     * Returns the Parcelable stored under ARGS by buildArgs, or null.
     */
    private fun readArgs(): Parcelable? {
        val arguments = arguments ?: return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(ARGS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun progressVideo() = with(binding) {
        progressVideoJob?.cancel()
        progressVideoJob = lifecycleScope.launch {
            // Starts at -1 so the first pass always writes the label, even at second 0.
            var time = -1
            while (isActive) {
                currentProgress = binding.video.currentPosition
                val newTime =
                    (binding.video.currentPosition / 1000f).roundToInt()
                if (!disableSetProgressSlider) {
                    // Skipped while valueTo equals 1, which is also the fallback maximum from
                    // getSliderValueDuration.
                    if (binding.videoSlider.valueTo != 1f) {
                        // The slider only moves forward here: with value 120 and position 1234 ms
                        // the target is 124 and is written, while a smaller target leaves it
                        // alone. onResume relies on this by resetting the value to 0 first.
                        if (binding.videoSlider.value < getSliderValueDuration(binding.video.currentPosition)) {
                            if (isShareClicked) {
                                previewVideoImage.isInvisible = true
                                isShareClicked = false
                            }
                            binding.videoSlider.value =
                                getSliderValueDuration(binding.video.currentPosition)
                        }
                    }
                }
                // The label changes only when the rounded second changes: 1500 ms gives 2, shown
                // as "02"; 12 seconds is shown as "12".
                if (time != newTime) {
                    time = newTime
                    if (time < 10) {
                        binding.tvTimeVideo.text =
                            getString(R.string.time, "0$time")
                    } else {
                        binding.tvTimeVideo.text =
                            getString(R.string.time, time.toString())
                    }
                }
                // Suspends about a millisecond per pass, so polling runs on the main thread
                // without blocking it.
                delay(1)
            }
        }
    }

    /**
     * Converts milliseconds to slider units, rounding up to a whole number. For example, 1234 ms /
     * 10 = 123.4 is formatted as "124" and parsed as 124f. Locale.ROOT keeps the digits parseable
     * as a Float. If parsing fails, it returns 1f.
     */
    private fun getSliderValueDuration(duration: Int): Float {
        val tmp = duration / SLIDER_TIME_DELIMITER
        val df = DecimalFormat("#", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.CEILING
        return try {
            val out = df.format(tmp)
            out.toFloat()
        } catch (e: NumberFormatException) {
            1f
        }
    }

    /**
     * Hosts the download button in a ComposeView whose composition is disposed on detach; a click
     * delegates to onBtnSaveClicked.
     */
    private fun updateSaveButton() {
        binding.btnSave.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ArtaTheme {
                    NormalButton(
                        modifier = Modifier.height(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
                        color = ArtaTheme.colors.tint.copy(alpha = 0.15f),
                        cornerShape = ArtaTheme.shapes.cornerFull,
                        disableColor = ArtaTheme.colors.background.copy(alpha = 0.4f),
                        outerShadow = null,
                        onClick = { onBtnSaveClicked() },
                        content = {
                            Text(
                                text = getString(R.string.download),
                                color = Color.White,
                                style = ArtaTheme.typography.headline,
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * The share click pauses playback before telling the view model, then sets isShareClicked for
     * the poller.
     */
    private fun updateShareButton() {
        binding.btnShare.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ArtaTheme {
                    NormalButton(
                        modifier = Modifier.height(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
                        brush = Brush.verticalGradient(ArtaTheme.gradients.accentButton),
                        borderBrush = Brush.verticalGradient(*ArtaTheme.gradients.accentButtonBorder),
                        cornerShape = ArtaTheme.shapes.cornerFull,
                        outerShadow = null,
                        onClick = {
                            videoPause()
                            viewModel.onBtnShareClicked()
                            isShareClicked = true
                        },
                        content = {
                            Text(
                                text = "Share",
                                style = ArtaTheme.typography.headline,
                            )
                        },
                    )
                }
            }
        }
    }

    /**
     * Pausing also stops the poller, so the slider and label freeze at the current position.
     */
    fun videoPause() = with(binding) {
        binding.video.pause()
        progressVideoJob?.cancel()
        ivControlVideo.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_play,
            ),
        )
    }

    /**
     * The player is started before the poller so the first positions read are live.
     */
    private fun videoStart() = with(binding) {
        binding.video.start()
        progressVideo()
        ivControlVideo.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_pause,
            ),
        )
    }

    /**
     * Playback is released before super.onDestroyView while the binding still refers to the view.
     */
    override fun onDestroyView() {
        binding.video.stopPlayback()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        videoPause()
        progressVideoJob?.cancel()
        // The preview image covers the player while paused in the background; it is hidden again
        // when rendering restarts.
        binding.previewVideoImage.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until the view model has emitted a video. Otherwise it rewinds the slider
        // to 0, restores the saved position and resumes, and the forward-only poller then catches
        // the slider up.
        if (viewModel.video.value != null) {
            binding.videoSlider.value = 0f
            binding.video.seekTo(currentProgress)
            videoStart()
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED and restart on each
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.video
                        .collect { uiData ->
                            uiData?.also { ui ->
                                if (binding.video.tag != ui.video) {
                                    ui.thumbnailVideo?.also {
                                        binding.previewVideoImage.loadImageUi(it)
                                    }
                                    binding.video.setVideoPath(ui.video)
                                    // Stops the VideoView from requesting audio focus when it
                                    // plays.
                                    binding.video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                                    binding.video.tag = ui.video
                                }
                            }
                        }
                }

                launch {
                    viewModel
                        .showSaveVideoCompleteView
                        .collect {
                            // Each emission plays the completion animation.
                            binding.customAnimationView.showAnimation(0, true)
                        }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupSystemBarsOffsets() = with(binding) {
        val root = this.root
        // The back button's top margin uses the status bar inset, or the cutout inset when that is
        // zero. The bottom panel is padded by the bottom system bar inset. Insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val dimensSystemBars = view.getSystemBarsInsets(insets)
            val dimensDisplayCutout = view.getDisplayCutoutInsets(insets)
            btnBack.updateMargins(
                top = if (dimensSystemBars.top != 0) dimensSystemBars.top else dimensDisplayCutout.top,
            )
            bottomPanel.updatePadding(
                bottom = dimensSystemBars.bottom,
            )
            insets
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView() = with(binding) {
        super.setupView()
        previewVideoImage.isVisible = true

        fun onBackClicked(view: View) {
            viewModel.onBackPressed()
        }

        fun onPlayPauseClicked(view: View) {
            if (video.isPlaying) {
                videoPause()
            } else {
                videoStart()
            }
        }

        // Attached to the slider, not the video: a press pauses playback and freezes poller
        // writes, and release resumes both. Returning false lets the slider still handle the drag.
        fun onVideoTouched(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    videoPause()
                    disableSetProgressSlider = true
                }

                MotionEvent.ACTION_UP -> {
                    videoStart()
                    disableSetProgressSlider = false
                }
            }
            return false
        }

        fun onSliderValueChanged(
            slider: Slider,
            progress: Float,
            fromUser: Boolean,
        ) {
            // Only user drags seek, so the poller's own writes do not trigger seeks. For example,
            // value 124 seeks to 1240 ms.
            if (fromUser) {
                video.seekTo((SLIDER_TIME_DELIMITER * progress).roundToInt())
            }
        }

        btnBack.setOnClickListener(::onBackClicked)
        ivControlVideo.setOnClickListener(::onPlayPauseClicked)
        videoSlider.addOnChangeListener(::onSliderValueChanged)
        videoSlider.setOnTouchListener(::onVideoTouched)

        // Hides the preview once the first video frame is drawn; returning false leaves the event
        // unhandled.
        video.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                previewVideoImage.isInvisible = true
            }
            return@setOnInfoListener false
        }
        // Sets the slider range from the real duration: 5000 ms gives a maximum of 500.
        video.setOnPreparedListener { mp ->
            videoSlider.valueTo = getSliderValueDuration(mp.duration)
            mp.setVolume(1f, 1f)
        }
        // At the end the slider resets, the icon returns to play, the poller stops and the player
        // rewinds, so the next play starts from the beginning.
        video.setOnCompletionListener {
            videoSlider.value = 0f
            ivControlVideo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play,
                ),
            )
            progressVideoJob?.cancel()
            video.seekTo(0)
        }
        updateSaveButton()
        updateShareButton()
    }

    fun onBtnSaveClicked() {
        viewModel.saveVideoToGallery()
    }

    companion object {
        /**
         * Wraps the id in the Parcelable that readArgs reads back under ARGS.
         */
        fun buildArgs(videoId: Int): Bundle =
            bundleOf(ARGS to VideoResultArgs(VideoIdArg(videoId)))

        private const val ARGS = "args"
        /**
         * Milliseconds represented by one slider unit.
         */
        private const val SLIDER_TIME_DELIMITER = 10f
    }
}
