package org.cyridex.aiart.presentation.features.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationStatusBarTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle
import org.cyridex.aiart.interactors.navigation.SystemBarStyle
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.usecases.cases.IGetOnboardingImagesUseCase
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase

/**
 * Runs the onboarding pager. The pages are built once at start-up, and the current page index
 * drives both page-view tracking and the button state. On the last page, Continue either closes
 * onboarding (premium) or opens the subscription banner.
 */
class OnboardingViewModel(
  private val savedState: SavedStateHandle,
  private val args: OnboardingArgs,
  private val premiumInteractor: IPremiumInteractor,
  private val gdprInteractor: IGdprInteractor,
  private val linkInteractor: ILinkInteractor,
  private val bannerTrackerInteractor: IBannerEventsTrackerInteractor,
  private val getOnboardingImagesUseCase: IGetOnboardingImagesUseCase,
  private val markOnboardingAsShownUseCase: IMarkOnboardingAsShownUseCase,
  private val screenNavigationStatusBarTracker: IScreenNavigationStatusBarTracker
) : BaseViewModel() {

  /**
   * Starts empty and is filled once by collectOnboardingPages with the five pages from
   * buildOnboardingPages.
   */
  private val _pageState = MutableStateFlow(listOf<PageUi>())
  internal val pageState = _pageState.asStateFlow()

  private val _btnState = MutableStateFlow<BtnStateUi>(BtnStateUi.Visible.GetStarted())
  internal val btnState = _btnState.asStateFlow()

  /**
   * Starts at -1 so the first emitted position, including 0, counts as new and gets tracked.
   */
  private var lastTrackedPageIndex = -1

  /**
   * Current position.
   */
  private val _currentPosition = MutableStateFlow(
    value = savedState.get<Int>(KEY_POSITION) ?: PAGE_POSITION_GDPR
  )
  /**
   * The initial value is read from saved state under KEY_POSITION, falling back to page 0 (the
   * GDPR page).
   */
  val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

  override fun onBackPressed() {
    navigateAppHide()
  }

  //region GDPR
  fun onPrivacyPolicyClicked() {
    navigateOpenUrlInApp(linkInteractor.privacyLink)
  }

  fun onTermsOfUseClicked() {
    navigateOpenUrlInApp(linkInteractor.termsLink)
  }
  //endregion GDPR

  //region Hints

  /**
   * Update position.
   * @param position to set.
   */
  fun onUpdatePosition(position: Int) {
    // StateFlow drops a value equal to the current one, so only real page changes reach
    // collectActivePage.
    _currentPosition.value = position
  }

  /**
   * Btn - Continue.
   */
  fun onBtnContinueClicked() {
    val currentList = pageState.value

    // Clamped to the last index. For example, with five pages at position 4, min(5, 4) is 4, which
    // equals the current position, so isFinishReached becomes true.
    val nextPosition = min(
      _currentPosition.value + 1,
      currentList.size - 1
    )

    val isFinishReached = nextPosition == _currentPosition.value

    // Every press that moves past page 0 records the GDPR screen as seen, so it is called again on
    // each later press.
    if (nextPosition > PAGE_POSITION_GDPR) {
      gdprInteractor.setGdprScreenWasLooked()
    }

    when {
      // Premium users skip the paywall: onboarding is marked as shown and the screen navigates
      // back.
      isFinishReached && isPremium() -> {
        completeAndCloseOnboarding()
      }

      // Non-premium users are sent to the subscription HTML banner instead.
      isFinishReached -> {
        finishOnboarding()
      }

      else -> {
        _currentPosition.value = nextPosition
      }
    }
  }

  /**
   * Uses the same end routing as a Continue press on the last page, but skips the GDPR marking and
   * the position check.
   */
  fun onLoadingComplete() {
    if (isPremium()) {
      completeAndCloseOnboarding()
    } else {
      finishOnboarding()
    }
  }

  //endregion Hints

  //region Flows
  private fun collectActivePage() {
    viewModelScope.launch {
      // Collecting a StateFlow delivers its current value first, so the starting page is tracked
      // as soon as collection begins.
      _currentPosition.collect {
        trackPageView()
      }
    }
  }

  private fun collectOnboardingPages() {
    viewModelScope.launch {
      // The bar style is requested first. The pages are assigned only after the suspending image
      // use case returns.
      screenNavigationStatusBarTracker.requestSystemBarsStyle(RequestedSystemBarsStyle(SystemBarStyle.DARK))
      _pageState.value = buildOnboardingPages()
    }
  }

  private fun completeAndCloseOnboarding() {
    viewModelScope.launch {
      // Both calls run in one coroutine, so marking onboarding as shown finishes before
      // navigateBack runs.
      markOnboardingAsShownUseCase()

      navigateBack()
    }
  }

  private fun finishOnboarding() {
    navigateTo(
      R.id.action_global_to_dynamic_subscription_html,
      HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.PRO_TAP),
      R.id.mainFragment,
    )
  }

  //endregion Flows

  //region helpers
  private suspend fun buildOnboardingPages(): List<PageUi> {
    // At least four images are needed, because indices 0 to 3 are read. Fewer would throw inside
    // the launched coroutine.
    val images = getOnboardingImagesUseCase.invoke()

    return listOf(
      PageUi.Step1(ImageUi.ImageComplex(images[0])),
      PageUi.Step2(ImageUi.ImageComplex(images[1])),
      PageUi.Step3(ImageUi.ImageComplex(images[2])),
      PageUi.Step4(
        image = ImageUi.ImageComplex(images[3]),
        usersComments = PageUi.UserComment.build()
      ),
      PageUi.Step5(ImageUi.ImageComplex(images[3])),
    )
  }

  private fun getBannerIdOnboarding(): String {
    // The when covers the single Type value shown here, so it returns a String without an else
    // branch.
    return when (args.type) {
      OnboardingArgs.Type.ONBOARDING -> BANNER_ID_ONBOARDING
    }
  }

  private fun isPremium(): Boolean {
    return premiumInteractor.isPremium
  }

  private fun trackPageView() {
    val pos = _currentPosition.value
    // Skips duplicate tracking when the same position arrives again.
    if (lastTrackedPageIndex == pos) return

    lastTrackedPageIndex = _currentPosition.value
    // Step numbers are 1-based: position 0 reports step 1 and position 4 reports step 5.
    bannerTrackerInteractor.trackOnboardingScreenDisplayed(
      bannerId = getBannerIdOnboarding(),
      type = "",
      step = lastTrackedPageIndex + 1,
      bannerType = IBannerEventsTracker.BannerType.NTV,
    )

    // Page 0 shows GetStarted, page 4 hides the button, and every other page shows Continue.
    _btnState.value = when (_currentPosition.value) {
      PAGE_POSITION_GDPR -> BtnStateUi.Visible.GetStarted()
      PAGE_POSITION_LOADING -> BtnStateUi.Invisible
      else -> BtnStateUi.Visible.Continue()
    }
  }
  //endregion

  companion object {

    private const val PAGE_POSITION_GDPR = 0
    /**
     * Index of the fifth and last page built by buildOnboardingPages.
     */
    private const val PAGE_POSITION_LOADING = 4

    private const val BANNER_ID_ONBOARDING = "046_onb_emb"


    private const val KEY_POSITION = "KEY_POSITION"
  }

  init {
    // The page build is launched before position collection starts, and both run in
    // viewModelScope.
    collectOnboardingPages()
    collectActivePage()
  }

}
