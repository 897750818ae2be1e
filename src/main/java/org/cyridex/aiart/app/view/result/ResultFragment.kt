/*
 * Shows the result of an image generation: a pager of generated images with per-item like clicks,
 * save, share and generate-again buttons, a watermark switch and a prompt input for generating
 * again. The ViewModel is built from a Parcelable read from the fragment arguments under the key
 * that buildArgs writes. setupData collects the ViewModel's flows while the view is at least
 * STARTED and turns each emission into view changes. setupView sends clicks, text edits and page
 * changes back into the ViewModel. Screen states switch between the generation animation and the
 * result views, and keyboard insets move a guideline and show a touch-catching view.
 */
package org.cyridex.aiart.app.view.result

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentResultBinding
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.GenerationParams
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.base.delegate.MediaPermissionDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.result.adapters.ResultImagesAdapter
import org.cyridex.aiart.app.view.support.PageScrollListener
import org.cyridex.aiart.presentation.uikit.util.dp
import org.cyridex.aiart.app.view.util.WindowInsetsKeyboardAnimationListener
import org.cyridex.aiart.app.view.util.extensions.hideKeyboard
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultListener
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.cyridex.aiart.app.view.util.extensions.views.setOnEditorActionListener
import org.cyridex.aiart.app.view.util.extensions.views.setPreviewBothSide
import org.cyridex.aiart.app.view.util.extensions.views.setSafeOnClickListener
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResultFragment : BaseFragment<ResultViewModel>(R.layout.fragment_result) {

    /**
     * Set in setupView from MediaPermissionDelegate and only invoked by onBtnSaveClicked below
     * Android 10; while it is still null, a save on those versions does nothing beyond notifying
     * the ViewModel.
     */
    private var mediaPermissionCallback: (() -> Unit)? = null

    override val viewModel: ResultViewModel by viewModel {
        // The single Koin parameter is the Parcelable that buildArgs stored under ARGS, or null
        // when the fragment has no arguments.
        parametersOf(
            arguments?.let {
                // From API 33 the class-typed getParcelable overload is used; older versions fall
                // back to the untyped one, which is deprecated there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ARGS)
                }
            }
        )
    }

    override val binding: FragmentResultBinding by viewBinding(FragmentResultBinding::bind)

    /**
     * Created lazily through listAdapter; each like click is forwarded straight to
     * viewModel.onItemLikeClicked.
     */
    private val adapter by listAdapter {
        ResultImagesAdapter(viewModel::onItemLikeClicked)
    }

    /**
     * Every view is set to alpha 0 and made visible before the animator starts, so none flashes at
     * full opacity. One animator then drives all of their alphas together from 0 to 1 with
     * accelerate-decelerate easing, by default over 700 ms. The returned animator has already been
     * started.
     */
    private fun displayControls(appearViews: List<View>, duration: Long = 700, delay: Long = 0): ValueAnimator {
        appearViews.forEach {
            it.alpha = 0f
            it.visibility = View.VISIBLE
        }

        return ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            this.startDelay = delay
            this.interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                appearViews.forEach {
                    it.alpha = progress
                }
            }
            start()
        }
    }

    private fun displayResultControls() {
        // These are the same five views that setGroupContentResultVisibility toggles, so the
        // success state fades in exactly the group it has just made visible.
        val appearViews = listOf(
            binding.watermarkLayout,
            binding.pager,
            binding.bottomPanel,
            binding.generateAgainTextInputView,
            binding.tvYouRequest,
        )
        displayControls(appearViews = appearViews, delay = 0)
    }

    private fun hideKeyboard() {
        hideKeyboard(binding.generateAgainTextInputView.textInput)
    }

    /**
     * The ViewModel is told about the click first. On Android 10 and later the image is saved
     * directly; on older versions the save goes through the permission callback, which was set up
     * with the rationale and settings alert messages.
     */
    private fun onBtnSaveClicked() {
        viewModel.onBtnSaveClicked()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModel.saveImageToGallery()
        } else {
            mediaPermissionCallback?.invoke()
        }
    }

    private fun setGroupContentResultVisibility(show: Boolean) {
        binding.watermarkLayout.isVisible = show
        binding.pager.isVisible = show
        binding.generateAgainTextInputView.isVisible = show
        binding.tvYouRequest.isVisible = show
        binding.bottomPanel.isVisible = show
    }

    /**
     * Copies the ViewModel's position into the pager without a smooth scroll, and only when it
     * differs. For example, a stored position of 2 with three images jumps straight to the last
     * page.
     */
    private fun setupCurrentItem() {
        val currentPosition = viewModel.currentPosition.value.toInt()
        if (binding.pager.currentItem != currentPosition) {
            binding.pager.setCurrentItem(currentPosition, false)
        }
    }

    private fun setupIndicatorView() {
        // The tab configuration is left empty, so the TabLayout only shows one indicator per pager
        // page and follows the current page once attached.
        TabLayoutMediator(binding.indicatorView, binding.pager) { _, _ -> }.attach()
    }

    /**
     * The default and loading states look the same: the generation animation is shown and the
     * result group is hidden.
     */
    internal fun showDefaultState() {
        binding.generationAnimationView.isVisible = true
        setGroupContentResultVisibility(show = false)
    }

    internal fun showLoadingState() {
        binding.generationAnimationView.isVisible = true
        setGroupContentResultVisibility(show = false)
    }

    internal fun showSuccessState() {
        binding.generationAnimationView.isVisible = false
        setGroupContentResultVisibility(show = true)
        displayResultControls()
    }

    /**
     * The indicator only shows with two or more images. An empty list is never submitted, so the
     * pager keeps its previous items. The current page is restored in the commit callback because
     * the pager only has the new pages once submitList has applied the list.
     */
    internal fun updateResults(results: List<GeneratedImageUi>) {
        binding.indicatorView.isVisible = results.size > 1
        if (results.isNotEmpty()) {
            adapter.submitList(results) {
                setupCurrentItem()
            }
        }
    }

    override fun onBackPressed() {
        // The generation animation is hidden before the base class handles the back press.
        binding.generationAnimationView.isVisible = false
        super.onBackPressed()
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels these collectors when the view is stopped and starts them
        // again when it is started. Each launch collects one flow in its own coroutine, so one
        // collector never waits on another.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.newStrategyAvailableFlow.collect {
                        when (it) {
                            NewStrategyAvailableUi.No -> {
                                // nothing
                            }

                            is NewStrategyAvailableUi.Strategy -> viewModel.doStrategy()
                        }
                    }
                }
                launch {
                    viewModel.screenState.collect { state ->
                        when (state) {
                            ScreenStateUi.Default -> showDefaultState()
                            ScreenStateUi.Loading -> showLoadingState()
                            ScreenStateUi.Success -> showSuccessState()
                            // An error state leaves all views as they are.
                            ScreenStateUi.Error -> {}
                        }
                    }
                }
                launch {
                    viewModel.isPremium.collect { state ->
                        if (state) {
                            binding.ivPrem.isVisible = false
                            binding.btnWatermarkPrem.isVisible = false
                        } else {
                            binding.btnWatermarkPrem.isVisible = true
                            binding.ivPrem.isVisible = true
                        }
                    }
                }
                launch {
                    viewModel.generateAgainIconUi.collect {
                        // The icon size is changed through its ConstraintLayout params: 24 dp for
                        // the rewarded icon and 26 dp for the premium one. NOTHING clears the
                        // drawable but keeps whatever size was set last. The params are assigned
                        // back so that the new size takes effect.
                        val params: ConstraintLayout.LayoutParams = binding.ivGenerateAgain.layoutParams as ConstraintLayout.LayoutParams
                        when (it) {
                            GenerateAgainIconUi.NOTHING -> {
                                binding.ivGenerateAgain.setImageDrawable(null)
                            }

                            GenerateAgainIconUi.REWARDED -> {
                                params.width = 24.dp.toInt()
                                params.height = 24.dp.toInt()
                                binding.ivGenerateAgain.layoutParams = params
                                binding.ivGenerateAgain.setImageResource(R.drawable.ic_video_blue)
                            }

                            GenerateAgainIconUi.PREM -> {
                                params.width = 26.dp.toInt()
                                params.height = 26.dp.toInt()
                                binding.ivGenerateAgain.layoutParams = params
                                binding.ivGenerateAgain.setImageResource(R.drawable.ic_prem_btn_generate_again)
                            }
                        }
                    }
                }
                launch {
                    // The emitted value is ignored; each emission simply replays the save-complete
                    // animation.
                    viewModel.showSaveImageCompleteView.collect {
                        binding.customAnimationView.showAnimation(0, true)
                    }
                }
                launch {
                    viewModel.images.collect { images -> updateResults(images) }
                }
                launch {
                    viewModel.isWatermarkEnabled.collect {
                        binding.switchWatermark.isChecked = it
                    }
                }
                launch {
                    viewModel.animationText.collect { text ->
                        binding.generationAnimationView.text = text
                    }
                }
                launch {
                    viewModel.textState.collect { uiState ->
                        if (uiState.isNeedUpdate) {
                            binding.generateAgainTextInputView.setText(uiState.text)
                        }
                        binding.tvYouRequest.setText(uiState.textResult)
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(containerId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    /**
     * Each of the four error results below closes this screen through onBackPressed.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener(FragmentResult.Key.NoInternetConnection) {
            onBackPressed()
        }
        setFragmentResultListener(FragmentResult.Key.EmptyAvailableRewardedAd) {
            onBackPressed()
        }
        setFragmentResultListener(FragmentResult.Key.RewardedAdInterrupted) {
            onBackPressed()
        }
        setFragmentResultListener(FragmentResult.Key.SomeError) {
            onBackPressed()
        }

        FragmentResult.Key.RemoveAds.let { requestKey ->
            setFragmentResultOkDataListener<RemoveAdsResult>(requestKey) {
                viewModel.onReceiveRemoveAdsResult(it)
            }
        }

        FragmentResult.Key.BannerResult.let { requestKey ->
            setFragmentResultOkDataListener<Boolean>(requestKey) {
                viewModel.onReceiveBannerResult()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView() {
        super.setupView()

        // The delegate returns the callback stored for saving below Android 10.
        mediaPermissionCallback = MediaPermissionDelegate().setupDelegate(
            this,
            viewModel,
            AlertMessageUi.RationalMediaForSaveAccess,
            AlertMessageUi.SettingsMediaForSaveAccess,
        )

        // The back button goes through the ViewModel rather than calling onBackPressed directly.
        binding.btnBack.setOnClickListener { viewModel.onBackPressed() }

        binding.btnWatermarkPrem.setOnClickListener {
            viewModel.onBtnWatermarkPremClicked()
        }

        // Setting isChecked from the isWatermarkEnabled collector also fires this listener; the
        // isPressed check lets only real user taps reach the ViewModel.
        binding.switchWatermark.setOnCheckedChangeListener { btn, _ ->
            if (btn?.isPressed == true) {
                viewModel.onSwitchWatermark()
            }
        }

        binding.pager.adapter = adapter
        // With clipToPadding off and the preview margins, neighbouring pages stay visible at both
        // edges of the pager.
        binding.pager.clipToPadding = false
        binding.pager.setPreviewBothSide(itemDimension = R.dimen.result_item_margin, viewNeighbourDimension = R.dimen.default_margin)
        // The page position is stored in the ViewModel, and setupCurrentItem reads it back after
        // each list update.
        binding.pager.registerOnPageChangeCallback(
            PageScrollListener({ position ->
                viewModel.updatePosition(position)
            })
        )
        setupIndicatorView()

        binding.btnGenerateAgain.setSafeOnClickListener { viewModel.onBtnGenerateAgain() }
        binding.btnShare.setSafeOnClickListener { viewModel.onBtnShareClicked() }
        binding.btnSave.setSafeOnClickListener { onBtnSaveClicked() }
        // The save animation view starts fully transparent.
        binding.customAnimationView.alpha = 0f

        binding.generateAgainTextInputView.also { textInputView ->
            textInputView.textInput.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null text is reported as an empty string, so the ViewModel always receives a
                    // String.
                    viewModel.onTextChanged(text?.toString() ?: "")
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            // The Done action hides the keyboard, and the listener returns whatever hideKeyboard
            // returns.
            textInputView.textInput.setOnEditorActionListener(EditorInfo.IME_ACTION_DONE) { _ ->
                return@setOnEditorActionListener hideKeyboard()
            }
        }
        // This view is only visible while the keyboard is open (see the insets listener below), so
        // a touch outside the input hides the keyboard.
        binding.touchDetectView.setOnDetectTouch { hideKeyboard() }

        // The keyboard height sets the guideline's end offset, which lifts the constrained content
        // above the keyboard. When the keyboard opens, the root scrolls to the bottom and the
        // input takes focus. When it closes, focus moves to the bottom panel and the touch catcher
        // is hidden.
        WindowInsetsKeyboardAnimationListener { keyboardHeight ->
            binding.keyboardGuideline.setGuidelineEnd(keyboardHeight)
            if (keyboardHeight > 0) {
                binding.touchDetectView.isVisible = true
                binding.root.fullScroll(View.FOCUS_DOWN)
                binding.generateAgainTextInputView.textInput.requestFocus()
            } else {
                binding.touchDetectView.isVisible = false
                binding.bottomPanel.requestFocus()
            }
        }.registerToView(binding.root)
    }

    companion object {

        private const val ARGS = "args"

        /**
         * Wraps the params in ResultArgs under ARGS, the same key the viewModel factory reads
         * back.
         */
        fun buildArgs(params: GenerationParams): Bundle = bundleOf(
            ARGS to ResultArgs(params)
        )
    }
}
