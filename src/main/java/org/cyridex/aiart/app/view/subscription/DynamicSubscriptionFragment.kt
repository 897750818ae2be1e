/*
 * Shows a paywall as a ViewPager2 of subscription pages that the user cannot swipe, with a page
 * entry built for each UI model the view model emits. The arguments bundle made by buildArgs is
 * read lazily and passed to the view model when it is created. While the view is started, three
 * flows set the adapter list, the current page and the loader overlay. Page changes and button
 * taps are reported back to the view model, and the no-connection and empty-rewarded-ad results
 * both trigger its back action.
 */
package org.cyridex.aiart.app.view.subscription

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentDynamicSubscriptionBinding
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.subscription.adapter.SubscriptionPageAdapter
import org.cyridex.aiart.app.view.subscription.adapter.pages.ISubscriptionPageEntry
import org.cyridex.aiart.app.view.subscription.adapter.pages.banner.page001.SubscriptionPage001Entry
import org.cyridex.aiart.app.view.subscription.model.SubsPageUi
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkListener
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedZEnterTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedZReturnTransitions
import org.cyridex.aiart.app.view.util.recycler.recyclerView
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DynamicSubscriptionFragment :
    BaseFragment<DynamicSubscriptionViewModel>(R.layout.fragment_dynamic_subscription) {

    /**
     * The factory reads args, so the arguments bundle must already be set when viewModel is first
     * touched.
     */
    override val viewModel: DynamicSubscriptionViewModel by viewModel { parametersOf(args) }

    private val args: DynamicSubscriptionArg by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGS, DynamicSubscriptionArg::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<DynamicSubscriptionArg>(ARGS)
        }
        // Throws if the bundle holds no DynamicSubscriptionArg under ARGS, for example when the
        // fragment is created without buildArgs.
        parcelable!!
    }

    override val binding: FragmentDynamicSubscriptionBinding by viewBinding(FragmentDynamicSubscriptionBinding::bind)

    private val subsAdapter: SubscriptionPageAdapter by listAdapter { SubscriptionPageAdapter() }

    /**
     * One listener instance is shared by every page entry, and every callback forwards to the view
     * model. The weekly and yearly buttons both call setWeaklySubsSelected, with true and false
     * respectively.
     */
    private val componentsClickListener = object : ISubscriptionPageEntry.IComponentsActionListener {
        override val btnCloseClickListener: () -> Unit = { viewModel.onBannerCloseClicked() }
        override val btnTrialClickListener: (Boolean) -> Unit = { viewModel.setTrialSelected(it) }
        override val btnWeeklySubscriptionClickListener: () -> Unit = { viewModel.setWeaklySubsSelected(true) }
        override val btnYearlySubscriptionClickListener: () -> Unit = { viewModel.setWeaklySubsSelected(false) }
        override val btnContinueClickListener: () -> Unit = { viewModel.onContinueClicked() }
        override val btnTermsOfUseClickListener: () -> Unit = { viewModel.onBtnTermsOfUseClicked() }
        override val btnPrivacyPolicyClickListener: () -> Unit = { viewModel.onBtnPrivacyPolicyClicked() }
        override val btnWatchClickListener: () -> Unit = { viewModel.onWatchClicked() }
    }

    /**
     * Only Subs001 banner pages are mapped, and any other SubsPageUi throws while the list is
     * being built. A new page type from the view model therefore needs its own branch here.
     */
    private fun List<SubsPageUi>.buildItems(): List<ISubscriptionPageEntry> = this
        .map<SubsPageUi, ISubscriptionPageEntry> {
            when (it) {
                is SubsPageUi.BannerPage.Subs001 -> SubscriptionPage001Entry(
                    componentActionListener = componentsClickListener,
                    page = it
                )

                else -> throw Exception("Unknown ISubscriptionPageEntry by page = $it")
            }
        }

    /**
     * Fades the listed views from transparent to opaque over 500 ms, with easing at both ends.
     */
    private fun displaySubscriptionControls() {
        val appearViews = listOf(
            binding.viewPager,
        )

        // Alpha is set to zero before the view is made visible, so it does not appear at full
        // opacity before the first animation frame.
        appearViews.forEach { view ->
            view.alpha = 0f
            view.isVisible = true
        }

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                appearViews.forEach { view ->
                    view.alpha = alpha
                }
            }
        }
        animator.start()
    }

    private fun setupViewPager() = with(binding.viewPager) {
        // With swiping off, the page only changes through setCurrentItem, which is driven by
        // activePageIndex.
        isUserInputEnabled = false
        adapter = subsAdapter

        offscreenPageLimit = 1
        // onPageSelected also fires for programmatic page changes, so the view model is told about
        // indexes it set itself.
        registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.onActivePageChanged(position)
                }
            },
        )

        // Removes the overscroll glow from the pager's inner list.
        recyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again each time
            // it returns to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends, so a single
                // sequential block would never reach the later flows.
                launch {
                    viewModel.pages.collect { subsAdapter.submitList(it.buildItems()) }
                }

                launch {
                    viewModel.activePageIndex.collect {
                        // Passing true animates the scroll to the new page instead of jumping to
                        // it.
                        binding.viewPager.setCurrentItem(it, true)
                    }
                }

                launch {
                    viewModel.showLoading.collect {
                        binding.containerLoader.isVisible = it
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        // The enter transition is skipped when the caller asks for it, but the return transition
        // is always set up.
        if (!args.disableEnterAnimation) {
            setupMaterialSharedZEnterTransitions()
        }
        setupMaterialSharedZReturnTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // Both the no-connection result and the empty-rewarded-ad result are handled the same way,
        // by sending the view model's back action.
        setFragmentResultOkListener(FragmentResult.Key.NoInternetConnection) {
            viewModel.onBackPressed()
        }

        setFragmentResultOkListener(FragmentResult.Key.EmptyAvailableRewardedAd) {
            viewModel.onBackPressed()
        }
    }

    override fun setupView() {
        super.setupView()

        setupViewPager()
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Wraps the placement and the animation flag in a DynamicSubscriptionArg stored under
         * ARGS, which is the key that args reads. The animation flag defaults to false, so the
         * enter animation plays unless disabled.
         */
        fun buildArgs(
            placementId: DynamicSubscriptionArg.PlacementId,
            disableEnterAnimation: Boolean = false,
        ): Bundle {
            return bundleOf(
                ARGS to DynamicSubscriptionArg(
                    placementId = placementId,
                    disableEnterAnimation = disableEnterAnimation,
                )
            )
        }
    }

    /**
     * No exit or reenter transitions are used on this screen, whatever the position.
     */
    override fun setupExitReenterTransitions(position: Int) = Unit
}
