/*
 * Shows a paged subscription banner whose pages come from a view model built with a parcelled
 * argument. While the view is started, the view model's page list is collected, each page model is
 * turned into a page entry, and the result is handed to a ViewPager2 adapter. Three listener
 * objects passed into every entry send each button and toggle back to the view model. The view
 * model also observes the fragment lifecycle between onStart and onStop, and two fragment results
 * both lead to the view model's back handling.
 */
package org.cyridex.aiart.presentation.features.banners

import android.animation.ValueAnimator
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.core.extensions.listAdapter
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.banners.adapter.BannersPageAdapter
import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046.BannerPage046
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057.BannerPage057
import org.cyridex.aiart.presentation.features.banners.databinding.FragmentDynamicBannerBinding
import org.cyridex.aiart.presentation.features.banners.model.BannerPageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.recycler.recyclerView
import org.cyridex.aiart.presentation.uikit.widget.BannerInfoTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DynamicBannerFragment :
    BaseFragment<DynamicBannerViewModel>(R.layout.fragment_dynamic_banner) {

    /**
     * Filled by setupBannerInfo with a view added at runtime, and stays null when the fragment has
     * no root view at that point.
     */
    private var _bannerInfoTextView: BannerInfoTextView? = null

    // Reads the banner argument; a failed read ends in a null check failure
    private val args: DynamicBannerArg by lazy {
        val bundle = requireArguments()
        // The argument lives under the key "args". API 33 and above use the typed getter and older
        // versions use the untyped one. A missing key or a caught exception gives null, and a
        // parcelable of another type fails the cast below.
        val parcelable: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args", DynamicBannerArg::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parcelable!! as DynamicBannerArg
    }

    override val binding: FragmentDynamicBannerBinding
            by viewBinding(FragmentDynamicBannerBinding::bind)

    /**
     * The argument is passed to Koin as a constructor parameter, so the fragment's arguments must
     * be set before viewModel is first read.
     */
    override val viewModel: DynamicBannerViewModel by viewModel { parametersOf(args) }
    private val bannersAdapter: BannersPageAdapter by listAdapter { BannersPageAdapter() }

    override fun setupSystemBarsOffsets() {}

    override fun setupEnterReturnTransitions() {
        // The enter transition can be turned off through the argument, but the return transition
        // is always set up.
        if (!args.disableEnterAnimation) setupMaterialSharedZEnterTransitions()
        setupMaterialSharedZReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {}

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below, so pages are not pushed to the adapter while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the adapter's whole list with freshly built entries.
                viewModel.pages.collect { pages ->
                    bannersAdapter.submitList(buildItems(pages))
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // The no-connection and no-rewarded-ad results are handled the same way: both leave
        // through the view model's back handling.
        setFragmentResultOkListener(FragmentResult.Key.NoInternetConnection) {
            viewModel.onBackPressed()
        }
        setFragmentResultOkListener(FragmentResult.Key.EmptyAvailableRewardedAd) {
            viewModel.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the view model observes the lifecycle only during
        // each started period.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        lifecycle.removeObserver(viewModel)
        super.onStop()
    }

    override fun setupView() {
        super.setupView()
        setupViewPager()
        setupBannerInfo()
    }

    /**
     * Built once per fragment and shared by every page entry. The lambdas look up viewModel only
     * when a button is pressed.
     */
    private val baseClickListener = object : IBannerPageEntry.IBaseActionListener {
        override val btnCloseClickListener: () -> Unit = { viewModel.onBannerCloseClicked() }
        override val btnContinueClickListener: () -> Unit = { viewModel.onContinueClicked() }
        override val btnTermsOfUseClickListener: () -> Unit = { viewModel.onBtnTermsOfUseClicked() }
        override val btnPrivacyPolicyClickListener: () -> Unit =
            { viewModel.onBtnPrivacyPolicyClicked() }
        override val btnCancelAnytimeListener: () -> Unit = { viewModel.onBtnCancelAnytimeClicked() }
        override val btnWatchClickListener: () -> Unit = { viewModel.onWatchClicked() }
    }

    /**
     * Trial, weekly and yearly presses from plain subscription components go to these view model
     * methods.
     */
    private val componentsClickListener = object : IBannerPageEntry.IComponentsActionListener {
        override val btnTrialClickListener: (Boolean) -> Unit = { checked ->
            viewModel.onBtnTrialClicked(isTrialEnabled = checked)
        }

        override val btnWeeklySubscriptionClickListener: () -> Unit = {
            viewModel.onBtnWeeklySubscriptionClicked()
        }

        override val btnYearlySubscriptionClickListener: () -> Unit = {
            viewModel.onBtnYearlySubscriptionClicked()
        }
    }

    /**
     * The same kinds of buttons, plus the change-subscription toggle, go to separate
     * change-subscription handlers. Which handler runs depends on which listener a page uses.
     */
    private val componentsChangeSubscriptionClickListener = object :
        IBannerPageEntry.IChangeSubscriptionActionListener {
        override val btnTrialClickListener: (Boolean) -> Unit = { checked ->
            viewModel.onBtnChangeSubscriptionTrialClicked(isTrialEnabled = checked)
        }

        override val btnChangeSubscription: (Boolean) -> Unit = { checked ->
            viewModel.onBtnChangeSubscriptionClicked(isChangeSubscriptionEnabled = checked)
        }

        override val btnWeeklySubscriptionClickListener: () -> Unit = {
            viewModel.onBtnChangeSubscriptionWeeklyClicked()
        }

        override val btnYearlySubscriptionClickListener: () -> Unit = {
            viewModel.onBtnChangeSubscriptionYearlyClicked()
        }
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            // With swiping turned off, the page changes only from code. Every selected position,
            // including the first one, is reported to the view model.
            isUserInputEnabled = false
            adapter = bannersAdapter
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.onActivePageChanged(position)
                }
            })
            recyclerView.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    private fun setupBannerInfo() {
        // Does nothing when the view does not exist. The root must be a ConstraintLayout, or the
        // cast throws.
        view?.let { root ->
            _bannerInfoTextView = BannerInfoTextView(requireContext()).also {
                (root as ConstraintLayout).addView(it)
            }
        }
    }

    private fun buildItems(
        pages: List<BannerPageUi>
    ): List<IBannerPageEntry> {
        // Maps pages one to one, so a list of Subs046 and Subs057 becomes a BannerPage046 followed
        // by a BannerPage057. Any other page type throws, so a new BannerPageUi subtype needs its
        // own branch here.
        return pages.map {
            val model = when (it) {
                is BannerPageUi.SubsPage.Subs046 -> {
                    BannerPage046(
                        baseClickListener,
                        componentsClickListener,
                        componentsChangeSubscriptionClickListener,
                        it
                    )
                }
                is BannerPageUi.SubsPage.Subs057 -> {
                    BannerPage057(
                        baseClickListener,
                        componentsClickListener,
                        componentsChangeSubscriptionClickListener,
                        it
                    )
                }

                else -> throw Exception("Unknown IBannerPageEntry by page = $it")
            }
            model
        }
    }

    /**
     * Fades the pager from fully transparent to opaque over 500 ms.
     */
    private fun displaySubscriptionControls() {
        with(binding) {
            val listViews = listOf(viewPager)
            listViews.forEach { view ->
                view.alpha = 0.0f
                // Alpha is set to 0 before the view is made visible, so the view does not show at
                // full opacity before the animator's first frame.
                view.isVisible = true
            }
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    listViews.forEach { view -> view.alpha = value }
                }
                start()
            }
        }
    }
}
