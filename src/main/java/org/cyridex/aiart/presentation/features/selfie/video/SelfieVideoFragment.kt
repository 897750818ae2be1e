/*
 * Plays a selfie video muted in an ExoPlayer, with a play/pause icon, a seek slider, an
 * elapsed-seconds label, and Compose-drawn save and share buttons. The view model gets its
 * arguments from the bundle made by buildArgs, and its video flow supplies the URI and thumbnail
 * for the player. videoStart and videoPause set playWhenReady, swap the icon, and start or cancel
 * progressVideo, a polling coroutine that copies the player position into the slider and label.
 * The player is created in setupView and released in onDestroyView, while onPause and onResume
 * stop playback and resume it from the last polled position.
 */
package org.cyridex.aiart.presentation.features.selfie.video

import android.annotation.SuppressLint
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import by.kirich1409.viewbindingdelegate.viewBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.features.selfie.databinding.FragmentSelfieVideoBinding
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.icons.MediumIcon
import org.cyridex.aiart.presentation.uikit.compose.icons.SmallIcon
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getDisplayCutoutInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets
import org.cyridex.aiart.presentation.uikit.util.extensions.views.loadImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setSafeOnClickListener
import org.cyridex.aiart.presentation.uikit.util.extensions.views.updateMargins
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelfieVideoFragment : BaseFragment<SelfieVideoViewModel>(
    R.layout.fragment_selfie_video,
) {

    companion object {

        /**
         * Bundle key shared by buildArgs and the viewModel delegate, which reads the
         * SelfieVideoArgs back out.
         */
        private const val ARGS = "args"
        /**
         * One slider unit is 10 ms, so a slider value of 250 seeks to 2500 ms and a 4321 ms video
         * gets a valueTo of 433.
         */
        private const val SLIDER_TIME_DELIMITER = 10F

        fun buildArgs(
            selfieId: String,
            videoUrl: String,
            thumbnailUrl: String?,
        ) = bundleOf(
            ARGS to SelfieVideoArgs(
                selfieId,
                videoUrl,
                thumbnailUrl,
            ),
        )
    }

    override val binding: FragmentSelfieVideoBinding by viewBinding(FragmentSelfieVideoBinding::bind)

    /**
     * The view model receives the parsed SelfieVideoArgs, or null when there are no arguments or
     * getParcelable throws; the exception is only printed.
     */
    override val viewModel by viewModel<SelfieVideoViewModel> {
        var arguments: Parcelable? = null
        this@SelfieVideoFragment.arguments?.let { bundle ->
            try {
                // API 33 and above uses the typed getParcelable overload; older versions fall back
                // to the deprecated untyped one.
                if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments = bundle.getParcelable(ARGS, SelfieVideoArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments = bundle.getParcelable(ARGS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        parametersOf(arguments)
    }

    /**
     * Nullable because it only exists between setupView and onDestroyView; every use goes through
     * ?. so calls after release do nothing.
     */
    private var player: ExoPlayer? = null
    /**
     * At most one polling job is kept, because progressVideo cancels the previous one before
     * launching.
     */
    private var progressVideoJob: Job? = null
    /**
     * True while a finger is on the slider, so the polling loop does not overwrite the position
     * being dragged.
     */
    private var disableSetProgressSlider: Boolean = false
    /**
     * Set by share; the next time polling advances the slider it hides the preview image and
     * clears this flag.
     */
    private var isShareClicked: Boolean = false
    /**
     * Last position read by the polling loop; onResume seeks back to it.
     */
    private var currentProgress: Long = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView() {
        super.setupView()
        binding.apply {

            // Muted and non-repeating; the STATE_ENDED branch of the listener below rewinds the
            // player.
            player = ExoPlayer.Builder(requireContext()).build().also {
                it.volume = 0F
                it.repeatMode = Player.REPEAT_MODE_OFF
            }
            video.player = player

            // The thumbnail covers the video until the player reports that it is actually playing.
            previewVideoImage.visibility = View.VISIBLE

            titleBarView.setBtnBackClickListener {
                viewModel.onBackPressed()
            }

            btnShare.setSafeOnClickListener {
                videoPause()
                viewModel.onBtnShareClicked()
                isShareClicked = true
            }

            btnSave.setSafeOnClickListener {
                onBtnSaveClicked()
            }

            // Chooses pause or start from the player's real isPlaying state; nothing happens while
            // the player is null.
            ivControlVideo.setOnClickListener {
                player?.let { player ->
                    if (player.isPlaying) {
                        videoPause()
                        return@setOnClickListener
                    }
                    videoStart()
                }
            }

            // Only user drags seek. The value writes made by progressVideo arrive with fromUser
            // false, so they do not feed back into seeks.
            videoSlider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    player?.seekTo(value.times(SLIDER_TIME_DELIMITER).roundToLong())
                }
            }

            // Down pauses playback and blocks polling writes; up restarts playback, and with it
            // the polling job. Returning false leaves the slider's own touch handling intact.
            videoSlider.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        videoPause()
                        disableSetProgressSlider = true
                    }
                    MotionEvent.ACTION_UP -> {
                        videoStart()
                        disableSetProgressSlider = false
                    }
                    else -> Unit
                }
                false
            }

            player?.apply {
                addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            previewVideoImage.isInvisible = true
                        }
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        when (state) {
                            Player.STATE_READY -> {
                                // The slider range is set only once the duration is known in the
                                // ready state.
                                videoSlider.valueTo = getSliderValueDuration(duration)
                            }
                            // At the end, the slider and player return to the start with the play
                            // icon shown and playback left paused, so the next tap plays from the
                            // beginning.
                            Player.STATE_ENDED -> {
                                videoSlider.value = 0F
                                ivControlVideo.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_play,
                                    ),
                                )
                                progressVideoJob?.cancel()
                                seekTo(0L)
                                playWhenReady = false
                            }
                        }
                    }
                })
            }
            updateSaveButton()
            updateShareButton()
        }
    }

    override fun setupData() {
        super.setupData()
        // The collectors run only while the view is at least STARTED and are relaunched on each
        // restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.apply {
                    launch {
                        viewModel.video.collect { video ->
                            if (video != null && binding.video.tag != video.video) {
                                video.thumbnailVideo?.let {
                                    previewVideoImage.loadImageUi(it)
                                }

                                player?.setMediaItem(MediaItem.fromUri(video.video))
                                player?.prepare()
                                binding.video.tag = video.video
                            }
                        }
                    }

                    launch {
                        // Each emission replays the completion animation.
                        viewModel.showSaveVideoCompleteView.collect {
                            customAnimationView.showAnimation(0L, true)
                        }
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

    override fun setupSystemBarsOffsets() {
        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val systemBarsInsets = view.getSystemBarsInsets(windowInsets)
                val displayCutoutInsets = view.getDisplayCutoutInsets(windowInsets)

                // The cutout inset is used only when the system bars report no top inset. For
                // example, a bars top of 0 and a cutout of 80 give a margin of 80, while a bars
                // top of 60 gives 0.
                titleBarView.updateMargins(
                    top = if (systemBarsInsets.top == 0) {
                        displayCutoutInsets.top
                    } else {
                        0
                    },
                )

                bottomPanel.updatePadding(bottom = systemBarsInsets.bottom)

                // The insets are returned unconsumed so child views still receive them.
                windowInsets
            }
        }
    }

    // Slider values are in units of SLIDER_TIME_DELIMITER milliseconds, rounded up
    private fun getSliderValueDuration(duration: Long): Float {
        // For example, 4321 ms gives 432.1, and the "#" pattern with CEILING formats that as
        // "433", which parses to 433F. Locale.ENGLISH keeps the output in plain ASCII digits that
        // toFloat can read.
        val value = duration / SLIDER_TIME_DELIMITER
        val format = DecimalFormat("#", DecimalFormatSymbols(Locale.ENGLISH))
        format.roundingMode = RoundingMode.CEILING
        return try {
            format.format(value).toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // The fallback equals the value that progressVideo treats as "range not yet set", so
            // slider updates stay off in that case.
            1F
        }
    }

    private fun onBtnSaveClicked() = viewModel.saveVideoToGallery()

    /**
     * Polls the player about every millisecond until it is cancelled. The player reference is
     * captured once at launch.
     */
    private fun progressVideo() {
        binding.apply {
            progressVideoJob?.cancel()
            progressVideoJob = lifecycleScope.launch {
                val videoPlayer = player
                // Starting at -1 forces the first pass to write the label.
                var sec = -1
                while (isActive && videoPlayer != null) {
                    currentProgress = videoPlayer.currentPosition

                    // Rounds to the nearest second, so 1499 ms shows 1 and 1500 ms shows 2.
                    val currentSec = videoPlayer.currentPosition.toFloat().div(1000F).roundToInt()

                    // The slider only moves forward here, and only when no drag is in progress and
                    // a real range exists. Backward moves come from drags, onResume or the
                    // end-of-playback reset.
                    if (!disableSetProgressSlider && videoSlider.valueTo != 1.0F &&
                        videoSlider
                            .value < getSliderValueDuration(videoPlayer.currentPosition)
                    ) {
                        if (isShareClicked) {
                            binding.previewVideoImage.isInvisible = true
                            isShareClicked = false
                        }
                        // Clamped because rounding up the position can exceed valueTo near the end
                        // of the video.
                        videoSlider.value = getSliderValueDuration(videoPlayer.currentPosition)
                            .coerceIn(0F, binding.videoSlider.valueTo)
                    }

                    if (sec != currentSec) {
                        // Single digits are zero-padded, so 7 becomes "07". Values from 10 upward,
                        // such as 75, are passed unchanged with no minutes split.
                        if (currentSec < 10) {
                            tvTimeVideo.text = getString(
                                R.string.time,
                                "0$currentSec",
                            )
                        } else {
                            tvTimeVideo.text = getString(
                                R.string.time,
                                "$currentSec",
                            )
                        }
                        sec = currentSec
                    }
                    // Suspends between polls so the main thread can run other work.
                    delay(1)
                }
            }
        }
    }

    /**
     * Freezes the slider and label by cancelling the polling job, and shows the play icon.
     */
    private fun videoPause() {
        binding.apply {
            player?.playWhenReady = false
            progressVideoJob?.cancel()
            ivControlVideo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_play,
                ),
            )
        }
    }

    /**
     * The mirror of videoPause: starts playback, restarts polling, and shows the pause icon.
     */
    private fun videoStart() {
        binding.apply {
            player?.playWhenReady = true
            progressVideo()
            ivControlVideo.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_pause,
                ),
            )
        }
    }

    /**
     * The player is released before the view is torn down, and nulling it turns any later
     * player?.* calls into no-ops.
     */
    override fun onDestroyView() {
        player?.apply {
            stop()
            release()
        }
        player = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // videoPause already cancels the job; the preview image is then shown over the frozen
        // frame while the fragment is paused.
        videoPause()

        progressVideoJob?.cancel()

        binding.previewVideoImage.isVisible = true
    }

    /**
     * Resumes only once a video has been emitted.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.video.value != null) {
            // Resetting to 0 lets the forward-only check in progressVideo move the slider to the
            // restored position on the next poll.
            binding.videoSlider.value = 0F
            player?.seekTo(currentProgress)
            videoStart()
        }
    }

    /**
     * The composition is disposed with the view tree's lifecycle. The debounce ignores taps within
     * 1000 ms of the previous one.
     */
    private fun updateSaveButton() = binding.btnSave.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ArtaTheme {
                NormalButton(
                    modifier = Modifier
                        .height(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
                    color = ArtaTheme.colors.tint.copy(alpha = 0.15f),
                    borderColor = Color.Transparent,
                    cornerShape = ArtaTheme.shapes.cornerFull,
                    onClick = {
                        onBtnSaveClicked()
                    },
                    debounceInterval = 1000,
                ) {
                    MediumIcon(
                        resId = R.drawable.ic_reels_save,
                    )
                }
            }
        }
    }

    /**
     * Runs the same steps as the classic click listener set in setupView: pause, notify the view
     * model, then flag share for the polling loop.
     */
    private fun updateShareButton() = binding.btnShare.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ArtaTheme {
                NormalButton(
                    modifier = Modifier
                        .height(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
                    brush = Brush.verticalGradient(ArtaTheme.gradients.accentButton),
                    borderBrush = Brush.horizontalGradient(*ArtaTheme.gradients.accentButtonBorder),
                    cornerShape = ArtaTheme.shapes.cornerFull,
                    onClick = {
                        videoPause()
                        viewModel.onBtnShareClicked()
                        isShareClicked = true
                    },
                    debounceInterval = 1000,
                ) {
                    SmallIcon(
                        modifier = Modifier.padding(
                            horizontal = ArtaTheme.dimens.spaceSmall,
                            vertical = ArtaTheme.dimens.spaceTiny,
                        ),
                        resId = R.drawable.ic_reels_share,
                    )
                }
            }
        }
    }
}
