package org.cyridex.aiart.app.view.onboarding

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentOnboardingBinding
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.onboarding.adapter.OnboardingPageAdapter
import org.cyridex.aiart.app.view.onboarding.model.OnboardingUiState
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.recycler.recyclerView
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OnboardingFragment :
    BaseFragment<OnboardingViewModel>(R.layout.fragment_onboarding) {

    /**
     * Binds the fragment_onboarding views through the binding class, so binding is only usable
     * while the fragment's view exists.
     */
    override val binding by viewBinding(FragmentOnboardingBinding::bind)
    /**
     * The view model gets its OnboardingArgs from the arguments bundle under ARGS, as built by
     * buildArgs; requireArguments throws if the fragment was created without a bundle, and a
     * missing key passes null into parametersOf.
     */
    override val viewModel: OnboardingViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(ARGS, OnboardingArgs::class.java)
            } else {
                arguments.getParcelable<OnboardingArgs>(ARGS)
            }
        )
    }

    private val onboardingAdapter by listAdapter { OnboardingPageAdapter() }

    /**
     * Listeners are attached before the pager, and the indicator is configured after the pager's
     * adapter is set, so setPageSize can read onboardingAdapter.itemCount.
     */
    override fun setupView() {
        super.setupView()
        setupUserActionListeners()
        setupViewPager()
        setupIndicatorView()
        setupLinks()
    }

    /**
     * Both transition hooks are overridden with empty bodies, so this fragment sets up no enter,
     * return, exit or reenter transitions of its own.
     */
    override fun setupEnterReturnTransitions() {
        // Empty
    }

    override fun setupExitReenterTransitions(duration: Int) {
        // Empty
    }

    private fun setupUserActionListeners() = with(binding) {
        continueButton.setOnClickListener {
            viewModel.onContinueClicked()
        }
    }

    private fun setupViewPager() = with(binding) {
        // Swiping is disabled, so pages change only through setCurrentItem in
        // collectActivePageIndex, driven by the view model.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = onboardingAdapter
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("MissingSuperCall")
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Скрываем/показываем индикатор и юрл на последней/предпоследней странице
                when {
                    // With pageSize 4, positions 0 to 2 pass the scroll to the indicator, position
                    // 3 fades it (offset 0.25 gives alpha 0.75), and positions past the
                    // indicator's count keep it hidden.
                    position < indicatorView.pageSize - 1 -> {
                        // Если position не последний, то скрываем/показываем
                        indicatorView.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }

                    position == indicatorView.pageSize - 1 -> {
                        // Если position последний, то сразу меняем прозрачность индикатора
                        indicatorView.alpha = 1 - positionOffset
                    }

                    else -> {
                        // Если Fragment скролить дальше, то прячем индикатор
                        indicatorView.alpha = 0F
                    }
                }
                // Once any page other than the first is scrolled, the terms text goes fully
                // transparent; nothing in this callback sets its alpha back, even on a return to
                // page 0.
                if (position != 0) {
                    // Если это не первое окно, то сразу меняем прозрачность ссылки на соглашения
                    tvTouAndPp.alpha = 0F
                }
            }

            override fun onPageSelected(position: Int) {
                // Reports every settled page to the view model, which also owns activePageIndex.
                viewModel.onActivePageChanged(position)
            }
        })
        // Reaches the pager's inner RecyclerView to turn off the overscroll glow at both ends.
        viewPager.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setupIndicatorView() = with(binding) {
        indicatorView.apply {
            setSliderColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.onboarding_indicator_unselected
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.onboarding_indicator_selected
                )
            )
            // Dots are 7 by 7, and the checked dot stretches to 19 wide in SCALE mode.
            setSliderWidth(7.dp)
            setSliderHeight(7.dp)
            setNormalSlideWidth(7.dp)
            setCheckedSlideWidth(19.dp)
            setSlideMode(IndicatorSlideMode.SCALE)
            setIndicatorStyle(IndicatorStyle.ROUND_RECT)
            // This first count is the adapter's size at setup time; collectOnboardingPages
            // replaces it with indicatorCount once a Success state arrives.
            setPageSize(onboardingAdapter.itemCount)
            notifyDataChanged()
        }
    }

    private fun setupLinks() = with(binding) {
        val text = SpannableString(
            requireContext().resources
                .getString(R.string.onboarding_tu_and_pp)
        )

        // Links

        // Terms of use
        text.applyLink(
            linkText = requireContext().resources
                .getString(R.string.onboarding_link_tu),
            onClick = { viewModel.onTermsOfUseClicked() }
        )

        // Privacy policy
        text.applyLink(
            linkText = requireContext().resources
                .getString(R.string.onboarding_link_pp),
            onClick = viewModel::onPrivacyPolicyClicked
        )

        tvTouAndPp.apply {
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(text)
        }
    }

    private fun Spannable.applyLink(linkText: String, onClick: () -> Unit) {
        val linkTextPosition = indexOf(linkText)
        // Links only the first match, and skips the span when the text is absent (-1) or empty,
        // since a zero length makes the end equal to the start.
        if (linkTextPosition != -1 && linkTextPosition + linkText.length > linkTextPosition) {
            applyLink(
                linkTextPosition,
                linkTextPosition + linkText.length,
                onClick
            )
        }
    }

    private fun Spannable.applyLink(start: Int, end: Int, onClick: () -> Unit) {
        // The click span only adds the underline; the colour comes from the separate
        // ForegroundColorSpan below over the same range.
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primaryColor
                )
            ),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels the three collectors when the view stops and relaunches them
        // on start, so each flow is collected again after returning to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectOnboardingPages() }
                launch { collectActivePageIndex() }
                launch { collectVisibilityPageControls() }
            }
        }
    }

    private suspend fun collectOnboardingPages() {
        viewModel.onboardingState.collect { uiState ->
            when (uiState) {
                is OnboardingUiState.Success -> {
                    // The indicator count comes from the state rather than from pages.size, so the
                    // dots can cover fewer pages than the pager holds, which the else branch in
                    // onPageScrolled handles.
                    onboardingAdapter.submitList(uiState.pages)
                    binding.indicatorView.setPageSize(uiState.indicatorCount)
                    binding.indicatorView.notifyDataChanged()
                }
            }
        }
    }

    private suspend fun collectActivePageIndex() {
        viewModel.activePageIndex.collect { index ->
            binding.viewPager.setCurrentItem(index, true)
            binding.indicatorView.onPageSelected(index)
        }
    }

    private suspend fun collectVisibilityPageControls() {
        viewModel.isVisibleControls.collect { isControlsVisible ->
            binding.indicatorView.visibility = if (isControlsVisible) View.VISIBLE else View.INVISIBLE
            binding.continueButton.visibility = if (isControlsVisible) View.VISIBLE else View.INVISIBLE
            binding.tvTouAndPp.visibility = if (isControlsVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Shows the dismiss button and routes its clicks to the view model's dismiss handler.
     */
    private fun setupDebugDismissButton() {
        with(binding) {
            dismissButton.visibility = View.VISIBLE
            dismissButton.setOnClickListener { viewModel.onDismissOnboardingClicked() }
        }
    }

    companion object {

        private const val ARGS = "args"

        /**
         * Wraps the source in OnboardingArgs under the same ARGS key that the viewModel factory
         * reads back.
         */
        fun buildArgs(source: OnboardingArgs.Source): Bundle {
            val args = OnboardingArgs(source = source)
            return bundleOf(ARGS to args)
        }
    }
}
