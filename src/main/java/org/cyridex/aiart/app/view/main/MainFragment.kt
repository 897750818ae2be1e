/*
 * Hosts a nested navigation graph under a bottom navigation bar and a header with the app title, a
 * premium button and a settings button. setupView binds the bar to the nested NavController.
 * setupData then collects view-model flows while the view is STARTED and reflects them in the
 * selected tab, title, badges, premium button and "new" label. Destination changes flow the other
 * way: a listener added in onStart and removed in onStop reports each screen name to the view
 * model. Fragment results for photo selection, ad removal and banners are forwarded to the view
 * model as well.
 */
package org.cyridex.aiart.app.view.main

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentMainBinding
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import navigationitem.NavigationItemView
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.navigation.NavigationCommand
import org.cyridex.aiart.app.navigation.toScreenName
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.cyridex.aiart.app.view.util.extensions.views.setGradientTextColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainFragment : BaseFragment<MainViewModel>(R.layout.fragment_main) {

    /**
     * The nested NavHostFragment is looked up in the child fragment manager.
     */
    private val navController: NavController by lazy {
        // Being lazy, this is resolved on first use in setupView or onStart, when the layout's
        // host already exists; the unchecked cast throws if no NavHostFragment sits under that id.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.localFragments) as NavHostFragment
        return@lazy navHostFragment.navController
    }

    /**
     * Converts each nested destination to a screen name for the view model; it is only attached
     * between onStart and onStop.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        viewModel.onDestinationChanged(destination.toScreenName())
    }

    override val viewModel: MainViewModel by viewModel()

    override val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    /**
     * Stays false until the first setTabState call, which flips it so that only that call forces
     * the bar's selection.
     */
    internal val navigationViewIsInserted = AtomicBoolean(false)

    /**
     * Adds a small image to the tab whose menu id is tab_avatars, pinned to the top centre of the
     * item view; calling it again would add a second image.
     */
    private fun addImageNewByTabAvatars(bottomNavigationMenuView: BottomNavigationView) {
        val menuSize = bottomNavigationMenuView.menu.size()
        repeat(menuSize) {
            val item = bottomNavigationMenuView.menu.getItem(it)
            if (R.id.tab_avatars == item.itemId) {
                val imageView = ImageView(requireContext())
                imageView.setImageResource(R.drawable.ic_new_small)
                val gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                layoutParams.gravity = gravity
                imageView.layoutParams = layoutParams
                // The 54dp left padding pushes the image right of centre, and the 4dp top padding
                // lowers it slightly.
                imageView.setPadding(54.getDp().toInt(), 4.getDp().toInt(), 0, 0)
                val tab = bottomNavigationMenuView.findViewById<NavigationItemView>(item.itemId)
                tab.addView(imageView)
            }
        }
    }

    /**
     * Each item consumes its own long click, so the bar's default long-press tooltip never shows.
     */
    private fun disableTooltip(bottomNavigationMenuView: BottomNavigationView) {
        val menuSize = bottomNavigationMenuView.menu.size()
        repeat(menuSize) {
            val item = bottomNavigationMenuView.menu.getItem(it)
            val view = bottomNavigationMenuView.findViewById<View>(item.itemId)
            view.setOnLongClickListener { true }
        }
    }

    private fun setupNavigationView() {
        val bottomNavigationMenuView = binding.bottomNavigationView
        // Clearing the listener stops the bar from applying window insets itself.
        bottomNavigationMenuView.setOnApplyWindowInsetsListener(null)
        bottomNavigationMenuView.setupWithNavController(navController)
        // Replaces the selection listener set by setupWithNavController; the item is only shown as
        // selected when onNavDestinationSelected reports that navigation happened.
        bottomNavigationMenuView.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
        disableTooltip(bottomNavigationMenuView)
        addImageNewByTabAvatars(bottomNavigationMenuView)
    }

    override fun setupEnterReturnTransitions() {
        // do nothing
    }

    /**
     * dest is ignored; every exit uses the same shared-Z transition.
     */
    override fun setupExitReenterTransitions(dest: Int) {
        setupMaterialSharedZExitReenterTransitions(fragment = this)
    }

    override fun setupView() {
        super.setupView()
        setupNavigationView()

        binding.btnPrem.setOnClickListener(::handlePremClick)
        binding.ivSettings.setOnClickListener(::handleSettingsClick)
    }

    override fun setupOnBackPressedListener() {
        // do nothing
    }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle cancels these collectors on stop and restarts them on each start; each
        // flow gets its own child coroutine so one slow collector cannot block the rest.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tabSelectedState.collect { state ->
                        setTabState(state)
                    }
                }
                launch {
                    // Maps each requested tab to the matching view-model call; any other value is
                    // ignored.
                    viewModel.openTabActionUpdates.collect { action ->
                        when (action) {
                            OpenTabUi.GENERATION -> viewModel.openTabGenerate()
                            OpenTabUi.INSPIRE -> viewModel.openTabInspire()
                            OpenTabUi.AVATARS -> viewModel.openTabAvatars()
                            else -> {
                            }
                        }
                    }
                }
                launch {
                    viewModel.tabBadges.collect { badges ->
                        badges.forEach { tabBadge ->
                            val badge = binding.bottomNavigationView.getOrCreateBadge(tabBadge.tab.itemId)
                            badge.setVisible(tabBadge.enabled)
                            tabBadge.count?.let { badge.number = it.toInt() }
                        }
                    }
                }

                launch {
                    viewModel.generationAvailableFlow.collect { state ->
                        updateButtonsByState(state)
                    }
                }
                launch {
                    viewModel.labelNewIsVisibleFlow.collect { visible ->
                        binding.groupLabelNew.isVisible = visible
                    }
                }
            }
        }
    }

    private fun setTabState(state: TabUi) {
        // On the first call getAndSet returns false, so the selection is always applied. Later
        // calls write it only when it differs: for example, an Inspire state arriving while
        // Inspire is already selected is skipped. This avoids firing the selection listener again
        // and re-navigating.
        val isNotAttached = !navigationViewIsInserted.getAndSet(true)
        if (isNotAttached || binding.bottomNavigationView.selectedItemId != state.itemId) {
            binding.bottomNavigationView.selectedItemId = state.itemId
        }

        // Only the avatars title gets the second-part string from resources; Generate and Inspire
        // clear the postfix so text from an earlier tab does not linger.
        when (state) {
            is TabUi.Avatars -> {
                binding.tvAppName.text = state.firstText
                binding.tvAppNamePostfix.setText(R.string.avatar_title_second)
            }
            TabUi.Generate, TabUi.Inspire -> {
                binding.tvAppName.text = state.firstText
                binding.tvAppNamePostfix.text = ""
            }
        }

        val titleColor = state.titleColor
        // A gradient title takes start and end colours, while a permanent title passes its single
        // colour to the same extension.
        when (titleColor) {
            is TitleColor.Gradient -> {
                binding.tvAppName.setGradientTextColor(titleColor.start, titleColor.end)
            }
            is TitleColor.Permanent -> {
                binding.tvAppName.setGradientTextColor(titleColor.color)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop so the listener is attached only while the fragment is started and is
        // not added twice.
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onStop() {
        super.onStop()
        navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Adds no behaviour beyond the base handling.
     */
    override fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        super.handleFragmentNavigationCommand(command)
    }

    /**
     * Each listener fires only for OK results whose payload has the declared type, and hands that
     * payload to the view model.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // --- Photo Selected ---
        setFragmentResultOkDataListener(
            FragmentResult.Key.PhotoSelected,
        ) { input: DynamicImage ->
            viewModel.onReceivePhotoSelected(input)
        }

        // --- Remove Ads ---
        setFragmentResultOkDataListener(FragmentResult.Key.RemoveAds) { input: RemoveAdsResult ->
            viewModel.onReceiveRemoveAdsResult(input)
        }

        // --- Banner ---
        setFragmentResultOkDataListener(FragmentResult.Key.BannerResult) { _: Boolean ->
            viewModel.onReceiveBannerResult()
        }
    }

    /**
     * The premium button is hidden only for AVAILABLE_BY_PREM; the when covers every state, so a
     * new state fails compilation until it is mapped here.
     */
    internal fun updateButtonsByState(state: GenerationAvailable) {
        val showPrem = when (state) {
            GenerationAvailable.AVAILABLE_WITHOUT_ADS -> true
            GenerationAvailable.AVAILABLE_BY_REWARDED -> true
            GenerationAvailable.AVAILABLE_BY_PREM -> false
            GenerationAvailable.NOT_AVAILABLE -> true
        }

        binding.btnPrem.isGone = !showPrem
    }

    private fun handleSettingsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onSettingsClicked()
    }

    private fun handlePremClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onPremClicked()
    }

    /**
     * Opens the debug screen and returns true to consume the long click.
     */
    private fun handleDebugLongClick(@Suppress("UNUSED_PARAMETER") view: View): Boolean {
        viewModel.openDebugFragment()
        return true
    }
}
