/*
 * Drives the onboarding pager screen: it builds either one splash page or three step pages
 * depending on how the screen was opened, and publishes them through state flows the view
 * collects. Page changes arrive from the pager or from the continue action, and each new index is
 * reported to the subscription tracker once. On the last page, premium users mark onboarding as
 * shown and go back. Other users are sent to a subscription screen chosen by the same source.
 */
package org.cyridex.aiart.app.view.onboarding

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.viewModelScope
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.ISubscriptionEventsTracker
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.cyridex.aiart.app.repository.IOnboardingImagesRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.onboarding.OnboardingArgs.Source
import org.cyridex.aiart.app.view.onboarding.model.OnboardingUiState
import org.cyridex.aiart.app.view.onboarding.model.PageUi
import org.cyridex.aiart.app.view.onboarding.model.PageUi.SplashPageUi
import org.cyridex.aiart.app.view.onboarding.model.PageUi.Steps.Step1
import org.cyridex.aiart.app.view.onboarding.model.PageUi.Steps.Step2
import org.cyridex.aiart.app.view.onboarding.model.PageUi.Steps.Step3
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionFragment
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionFragment
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.toTextUi

class OnboardingViewModel(
    private val args: OnboardingArgs,
    private val billingRepository: IBillingRepository,
    private val onboardingImagesRepository: IOnboardingImagesRepository,
    private val resourcesRepository: IResourcesRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val trackerSubscription: ISubscriptionEventsTracker,
) : BaseViewModel() {

    companion object {
        private const val KEY_STATE_ACTIVE_PAGE_INDEX = "key_state_active_page_index"
        private const val TYPE_ONBOARDING = "1"
    }

    /**
     * Stays Loading until collectOnboardingPages emits Success, and onContinueClicked ignores taps
     * until then.
     */
    private val _onboardingState = MutableStateFlow<OnboardingUiState>(OnboardingUiState.Loading)
    val onboardingState = _onboardingState.asStateFlow()

    /**
     * Zero-based index of the visible page; both swipes and the continue action write it, so
     * tracking covers both.
     */
    private val _activePageIndex = MutableStateFlow(0)
    val activePageIndex = _activePageIndex.asStateFlow()

    /**
     * False for the splash source and true for the step pages, so the step pages show the
     * on-screen controls.
     */
    private val _isVisibleControls = MutableStateFlow(false)
    val isVisibleControls = _isVisibleControls.asStateFlow()

    /**
     * Starts at -1 so that the first index, 0, always differs from it and is tracked.
     */
    private var lastTrackedPageIndex = -1

    init {
        collectOnboardingPages()
        collectActivePage()
    }

    /**
     * Relies on the repository returning images at positions 0, 1 and 2, one for each step in
     * order.
     */
    private suspend fun buildOnboardingPages(): List<PageUi> {
        val onboardingImages = onboardingImagesRepository.getOnboardingImages()

        return listOf(
            Step1(
                title = R.string.onboarding_step_1_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[0]),
                description = R.string.onboarding_step_1_desc.toTextUi(),
            ),
            Step2(
                title = R.string.onboarding_step_2_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[1]),
                description = R.string.onboarding_step_2_desc.toTextUi(),
            ),
            Step3(
                title = R.string.onboarding_step_3_title.toTextUi(),
                image = ImageUi.ImageComplex(onboardingImages[2]),
                description = R.string.onboarding_step_3_desc.toTextUi(),
            ),
        )
    }

    /**
     * The splash page keeps a reference to onBindSplash and calls it when bound, which starts the
     * automatic advance.
     */
    private fun buildSplashPages(): List<PageUi> {
        return listOf(
            SplashPageUi(::onBindSplash),
        )
    }

    private fun collectActivePage() {
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector at once, so page 0 is tracked
            // as soon as the view model starts.
            activePageIndex.collect {
                trackPageView()
            }
        }
    }

    private fun collectOnboardingPages() {
        viewModelScope.launch {
            // The source sets both which pages are built and whether controls are visible, and the
            // visibility is emitted before the pages.
            val pages = when (args.source) {
                Source.SPLASH -> {
                    _isVisibleControls.emit(false)
                    buildSplashPages()
                }

                Source.ONBOARDING -> {
                    _isVisibleControls.emit(true)
                    buildOnboardingPages()
                }
            }

            // pageCount is taken from the built list, so it is 1 for the splash source and 3 for
            // the step pages.
            _onboardingState.emit(
                OnboardingUiState.Success(
                    pages = pages,
                    pageCount = pages.size,
                ),
            )
        }
    }

    private fun completeAndCloseOnboarding() {
        viewModelScope.launch {
            // The suspend call finishes before navigateBack runs, so the shown flag is saved
            // before leaving the screen.
            firstLaunchRepository.markOnboardingAsShown()
            navigateBack()
        }
    }

    /**
     * Unlike completeAndCloseOnboarding, this path does not mark onboarding as shown. It picks the
     * HTML subscription screen for the splash source and the regular one otherwise, and both pop
     * back to mainFragment.
     */
    private fun finishOnboarding() {
        when (args.source) {
            Source.SPLASH -> {
                navigateTo(
                    action = R.id.action_global_htmlDynamicSubscriptionFragment,
                    args = HtmlDynamicSubscriptionFragment.buildArgs(
                        placementId = HtmlDynamicSubscriptionArg.PlacementId.FULL_ONBOARDING,
                    ),
                    popUpToAnyIds = R.id.mainFragment,
                )
            }

            Source.ONBOARDING -> {
                navigateTo(
                    action = R.id.action_global_dynamicSubscriptionFragment,
                    args = DynamicSubscriptionFragment.buildArgs(
                        placementId = DynamicSubscriptionArg.PlacementId.FULL_ONBOARDING,
                    ),
                    popUpToAnyIds = R.id.mainFragment,
                )
            }
        }
    }

    private fun isPremium(): Boolean {
        return billingRepository.isPremium()
    }

    //region Events

    internal fun onBindSplash() {
        viewModelScope.launch {
            // After 5500 ms the single splash page counts as the last page, so this ends
            // onboarding without user input.
            delay(5500)
            onContinueClicked()
        }
    }

    internal fun trackPageView() {
        // Skips a repeat of the index already reported, so only a real page change is counted.
        if (lastTrackedPageIndex == activePageIndex.value) return

        lastTrackedPageIndex = activePageIndex.value

        // The index is always recorded, but only the step-page source sends an event. The page
        // number is one-based, so index 0 is sent as "1".
        if (args.source == Source.ONBOARDING) {
            trackerSubscription.trackOnboardingScreenDisplayed(
                TYPE_ONBOARDING,
                (lastTrackedPageIndex + 1).toString(),
            )
        }
    }

    fun onActivePageChanged(index: Int) {
        this._activePageIndex.value = index
    }

    override fun onBackPressed() {
        // Back hides the app instead of going to the previous page or leaving onboarding.
        navigateHideApp()
    }

    fun onContinueClicked() {
        val state = onboardingState.value

        if (state is OnboardingUiState.Success) {
            // Despite the name, this is the next page index.
            val lastIndex = activePageIndex.value + 1
            // The check is true only when the current index is at or past the last one. With 3
            // pages (lastIndex 2) at index 1, min(2, 2) = 2 ≠ 1, so the pager advances; at index
            // 2, min(3, 2) = 2 equals 2, so this is the last page.
            val isLastPage = min(lastIndex, state.pages.lastIndex) == activePageIndex.value

            when {
                // Premium is checked first, so premium users skip the subscription screen
                // entirely.
                isLastPage && isPremium() -> {
                    completeAndCloseOnboarding()
                }

                isLastPage -> {
                    finishOnboarding()
                }

                else -> {
                    // Advancing is capped at lastIndex, so the index cannot run past the final
                    // page.
                    _activePageIndex.value = minOf(
                        activePageIndex.value + 1,
                        state.pages.lastIndex,
                    )
                }
            }
        }
    }

    /**
     * Skipping marks onboarding as shown and closes it whatever the premium status, with no
     * subscription screen.
     */
    fun onDismissOnboardingClicked() {
        completeAndCloseOnboarding()
    }

    /**
     * The link text comes from the resources repository and opens inside the app; terms of use
     * below work the same way.
     */
    fun onPrivacyPolicyClicked() {
        navigateOpenUrlInApp(
            resourcesRepository.getResourceText(ResTextName.PRIVACY_LINK),
        )
    }

    fun onTermsOfUseClicked() {
        navigateOpenUrlInApp(
            resourcesRepository.getResourceText(ResTextName.TERMS_LINK),
        )
    }

    //endregion
}
