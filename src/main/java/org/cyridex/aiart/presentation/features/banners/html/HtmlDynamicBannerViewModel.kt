/*
 * Drives a banner screen that shows a web page selling subscriptions or in-app products, and turns
 * the page's callbacks into analytics, navigation and purchase flow. A placement argument picks
 * one strategy object when the view model is built. That strategy supplies the banner URL, handles
 * back and close, and returns the placement's result after a purchase. Purchase completions reach
 * the view model through three long-lived collectors; each one tracks the purchase first and then
 * asks the strategy to close. State is mutable: bannerId, currentBannerType and isSubsScreen are
 * written by page callbacks and read later by tracking and by the onboarding back handling.
 */
package org.cyridex.aiart.presentation.features.banners.html

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.html.banner.model.InjectData
import org.cyridex.aiart.html.banner.model.InjectDataOption
import org.cyridex.aiart.html.banner.model.WebViewSystemBarsData
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationStatusBarTracker
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.navigation.SystemBarStyle
import org.cyridex.aiart.models.AvatarsResult
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg.PlacementId as DynamicBannerPlacementId
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.*
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.banners.localeYearlyPriceByWeek
import org.cyridex.aiart.presentation.features.banners.html.strategy.IHtmlStrategy
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICanUseTrialUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetProductInfoUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import timber.log.Timber

/**
 * Purchases are never started here; the page asks through OnBuyProductClicked, and completions
 * arrive through the collect use cases started in init.
 */
class HtmlDynamicBannerViewModel(
    private val args: HtmlDynamicBannerArg,

    private val htmlBannersInteractor: IHtmlBannersInteractor,
    private val bannerTrackerInteractor: IBannerEventsTrackerInteractor,
    private val gdprInteractor: IGdprInteractor,

    private val getProductInfoUseCase: IGetProductInfoUseCase,
    private val canUseTrialUseCase: ICanUseTrialUseCase,
    private val buyProductUseCase: IBuyProductUseCase,
    private val collectPurchaseSubscriptionUseCase: ICollectPurchaseSubscriptionUseCase,
    private val collectPurchaseLifetimeUseCase: ICollectPurchaseLifetimeUseCase,
    private val collectPurchaseSomeProductUseCase: ICollectPurchaseSomeProductUseCase,
    private val markOnboardingAsShownUseCase: IMarkOnboardingAsShownUseCase,

    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val screenNavigationStatusBarTracker: IScreenNavigationStatusBarTracker,

    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,

    private val debugScreenInteractor: IDebugScreenInteractor,
) : BaseViewModel() {

    /**
     * Set once the page reports it is shown; only the onboarding strategy reads it, to choose
     * between an exit confirmation and hiding the app on back.
     */
    private var isSubsScreen = false

    /**
     * Holds the latest URL lookup so that a new resetBannerUrl call can cancel a lookup that is
     * still running.
     */
    private var job: Job? = null

    /**
     * Chosen once, during construction, so isNonTrialEnabledUseCase is read only at that moment
     * and a later change does not switch banners. The placements ending in _NON_TRIAL force
     * isNonTrial = true instead of asking the use case. The boolean given to
     * LimitsDynamicBannerStrategy selects the limit result variant. For example,
     * LIMIT_GENERATION_BTN_CLICKED passes false, so closing returns LimitResult.Canceled.Simple
     * rather than NextStep.
     */
    private val strategy: IHtmlStrategy = when (args.placementId) {
        ONBOARDING -> OnboardingDynamicBannerStrategy()
        AD_BANNER,
        AD_BANNER_NON_TRIAL,
        ADDITIONAL_RESULTS,
        NO_REWARDED,
        LIMIT_GENERATION -> LimitsDynamicBannerStrategy(true, isNonTrial = isNonTrialEnabledUseCase())
        LIMIT_GENERATION_BTN_CLICKED -> LimitsDynamicBannerStrategy(false, isNonTrial = isNonTrialEnabledUseCase())
        SELFIE_PRO_TAP,
        PRO_TAP -> PremDynamicBannerStrategy(isNonTrial = isNonTrialEnabledUseCase())
        GENERATE_PAID_STYLES,
        GENERATE_PAID_STYLES_NON_TRIAL,
        PREVIEW_PAID_STYLES_NON_TRIAL,
        PREVIEW_PAID_STYLES -> GenStyleStrategy(ProResult.New, isNonTrial = isNonTrialEnabledUseCase())
        LOGO_GENERATOR,
        LOGO_GENERATOR_NON_TRIAL -> LogoGeneratorStrategy(ProResult.New, isNonTrial = isNonTrialEnabledUseCase())
        SELFIE_TRY_ALSO,
        REMOVE_ADS -> PremDynamicBannerStrategy(ProResult.New, isNonTrial = isNonTrialEnabledUseCase())
        WATERMARK_OFF -> PremDynamicBannerStrategy(ProResult.WithSaveOldResult, isNonTrial = isNonTrialEnabledUseCase())
        PRO_TAP_NON_TRIAL -> PremDynamicBannerStrategy(isNonTrial = true)
        LIMIT_GENERATION_NON_TRIAL -> LimitsDynamicBannerStrategy(true, isNonTrial = true)
        ONBOARDING_NON_TRIAL -> OnboardingDynamicBannerStrategy(isNonTrial = true)
        AVATARS_BANNER_NON_TRIAL -> AvatarsDynamicBannerStrategy(AvatarsResult.SuccessPurchase)
    }

    /**
     * Starts as Idle. resetBannerUrl replaces it with BannerContent or Error, and
     * loadArchivedBanner replaces it with a local BannerContent.
     */
    private val _state = MutableStateFlow<HtmlDynamicBannerStateUi>(HtmlDynamicBannerStateUi.Idle)
    val state = _state.asStateFlow()

    /**
     * A SharedFlow with no replay and no buffer. An event emitted while no collector is subscribed
     * is dropped, so the screen must be collecting before page callbacks arrive.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    /**
     * Stays empty until onBannerShown. While it is empty, back-press close tracking is skipped,
     * but purchase tracking still sends the empty id.
     */
    private var bannerId = ""
    private var backToScreenName: ScreenType = ScreenType.UNKNOWN
    /**
     * Follows trackerScreenNavigation from collectPrevScreen. proceedAfterPurchase copies it into
     * backToScreenName only when it is listed in screensResults.
     */
    private var prevScreenName: ScreenType = backToScreenName

    private val screensResults = listOf(
        ScreenType.GENERATION_RESULT
    )

    /**
     * SN until loadArchivedBanner switches it to EMB. Shown, onboarding and purchase tracking all
     * report whichever value is current when they fire.
     */
    private var currentBannerType: IBannerEventsTracker.BannerType = IBannerEventsTracker.BannerType.SN

    /**
     * Initializers run in textual order, so strategy, job and _state, declared above, already
     * exist when resetBannerUrl runs here. Moving those declarations below this block would break
     * construction.
     */
    init {
        resetBannerUrl()
        collectPrevScreen()
        collectPurchaseSubscriptionState()
        collectPurchaseLifetimeState()
        collectPurchaseSomeProductState()
    }

    /**
     * Runs for the whole life of viewModelScope and keeps only the latest previous screen.
     */
    private fun collectPrevScreen() {
        viewModelScope.launch {
            trackerScreenNavigation.prevScreenFlow.collect { screenName ->
                prevScreenName = screenName.type
            }
        }
    }

    /**
     * Lifetime and some-product completions both go to in-app tracking. Only PurchaseCompleted
     * results are acted on; every other result is ignored.
     */
    private fun collectPurchaseLifetimeState() {
        viewModelScope.launch {
            collectPurchaseLifetimeUseCase().collect {
                if (it is ICollectPurchaseLifetimeUseCase.Result.PurchaseCompleted) {
                    trackProductInAppPurchased(it.purchasedProductInfo)
                    // Runs after the suspending tracking call returns, so the banner closes only
                    // after the purchase has been reported.
                    proceedAfterPurchase()
                }
            }
        }
    }

    private fun collectPurchaseSomeProductState() {
        viewModelScope.launch {
            collectPurchaseSomeProductUseCase().collect {
                if (it is ICollectPurchaseSomeProductUseCase.Result.PurchaseCompleted) {
                    trackProductInAppPurchased(it.purchasedProductInfo)
                    proceedAfterPurchase()
                }
            }
        }
    }

    /**
     * Subscription completions go to subscription tracking instead of in-app tracking. Apart from
     * that, this follows the same order as the other two collectors: track first, then close.
     */
    private fun collectPurchaseSubscriptionState() {
        viewModelScope.launch {
            collectPurchaseSubscriptionUseCase().collect {
                if (it is ICollectPurchaseSubscriptionUseCase.Result.PurchaseCompleted) {
                    trackProductSubsPurchased(it.purchasedProductInfo)
                    proceedAfterPurchase()
                }
            }
        }
    }

    /**
     * Fallback to a banner bundled with the app. isNonTrial picks one of two asset folders. The
     * type switches to EMB before the state changes, so the shown and purchase events that follow
     * report the bundled banner.
     */
    private fun loadArchivedBanner(isNonTrial: Boolean) {
        currentBannerType = IBannerEventsTracker.BannerType.EMB
        val url =
            "https://appassets.androidplatform.net/assets/${if (isNonTrial) "068_emb" else "061_emb"}/index.html"
        viewModelScope.launch {
            _state.value = HtmlDynamicBannerStateUi.BannerContent(url)
        }
    }

    /**
     * Tracks the close with the BACK button type before leaving, because leaving first could end
     * the screen before the event is recorded.
     */
    private fun <T : Any> navigateBackWithResultWithTracking(fragmentResultKey: IFragmentResult.Key<T>, result: T) {
        trackBannerClosedByUserWithBtnBack()
        navigateBackWithResult(fragmentResultKey, result)
    }

    private fun navigateBackWithTracking() {
        trackBannerClosedByUserWithBtnBack()
        navigateBack()
    }

    private var lastTimeClicked = 0L
    /**
     * Debounces clicks with a 1000 ms window. The timestamp moves only when a click is accepted.
     * For example, clicks at 5000, 5600 and 6000 ms: the first runs, the second is dropped because
     * 600 < 1000, and the third runs because 1000 is not < 1000.
     */
    private fun onSafeClick(onSafeCLick: () -> Unit) {
        if (System.currentTimeMillis() - lastTimeClicked < 1000L) {
            return
        }
        lastTimeClicked = System.currentTimeMillis()
        onSafeCLick()
    }

    /**
     * Common step after any completed purchase. The strategy decides whether to navigate back,
     * return a result or emit an onboarding event.
     */
    private fun proceedAfterPurchase() {
        if (screensResults.contains(prevScreenName)) {
            backToScreenName = prevScreenName
        }
        strategy.closeBannerAfterPurchase()
    }

    /**
     * Both LIMIT_GENERATION and LIMIT_GENERATION_BTN_CLICKED report the same analytics placement;
     * every other placement maps to a value of the same name. Because the when is an expression
     * over the enum, adding a placement fails to compile until it is mapped here.
     */
    private fun toAnalytic(placementId: PlacementId): IBannerEventsTrackerInteractor.PlacementId =
        when (placementId) {
            ONBOARDING -> IBannerEventsTrackerInteractor.PlacementId.ONBOARDING
            AD_BANNER -> IBannerEventsTrackerInteractor.PlacementId.AD_BANNER
            AD_BANNER_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.AD_BANNER_NON_TRIAL
            ADDITIONAL_RESULTS -> IBannerEventsTrackerInteractor.PlacementId.ADDITIONAL_RESULTS
            NO_REWARDED -> IBannerEventsTrackerInteractor.PlacementId.NO_REWARDED
            LIMIT_GENERATION,
            LIMIT_GENERATION_BTN_CLICKED -> IBannerEventsTrackerInteractor.PlacementId.LIMIT_GENERATION
            PRO_TAP -> IBannerEventsTrackerInteractor.PlacementId.PRO_TAP
            SELFIE_PRO_TAP -> IBannerEventsTrackerInteractor.PlacementId.SELFIE_PRO_TAP
            GENERATE_PAID_STYLES -> IBannerEventsTrackerInteractor.PlacementId.GENERATE_PAID_STYLES
            GENERATE_PAID_STYLES_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.GENERATE_PAID_STYLES_NON_TRIAL
            PREVIEW_PAID_STYLES_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
            PREVIEW_PAID_STYLES -> IBannerEventsTrackerInteractor.PlacementId.PREVIEW_PAID_STYLES
            LOGO_GENERATOR -> IBannerEventsTrackerInteractor.PlacementId.LOGO_GENERATOR
            LOGO_GENERATOR_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.LOGO_GENERATOR_NON_TRIAL
            SELFIE_TRY_ALSO -> IBannerEventsTrackerInteractor.PlacementId.SELFIE_TRY_ALSO
            REMOVE_ADS -> IBannerEventsTrackerInteractor.PlacementId.REMOVE_ADS
            WATERMARK_OFF -> IBannerEventsTrackerInteractor.PlacementId.WATERMARK_OFF
            PRO_TAP_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.PRO_TAP_NON_TRIAL
            LIMIT_GENERATION_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.LIMIT_GENERATION_NON_TRIAL
            ONBOARDING_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.ONBOARDING_NON_TRIAL
            AVATARS_BANNER_NON_TRIAL -> IBannerEventsTrackerInteractor.PlacementId.AVATARS_BANNER_NON_TRIAL
        }

    /**
     * A one-to-one mapping to the native banner placements. Unlike toAnalytic, it keeps
     * LIMIT_GENERATION_BTN_CLICKED separate.
     */
    private fun toNativeDynamicBannerPlacementId(placementId: PlacementId): DynamicBannerPlacementId =
        when (placementId) {
            ONBOARDING -> DynamicBannerPlacementId.ONBOARDING
            AD_BANNER -> DynamicBannerPlacementId.AD_BANNER
            AD_BANNER_NON_TRIAL -> DynamicBannerPlacementId.AD_BANNER_NON_TRIAL
            ADDITIONAL_RESULTS -> DynamicBannerPlacementId.ADDITIONAL_RESULTS
            NO_REWARDED -> DynamicBannerPlacementId.NO_REWARDED
            LIMIT_GENERATION -> DynamicBannerPlacementId.LIMIT_GENERATION
            LIMIT_GENERATION_BTN_CLICKED -> DynamicBannerPlacementId.LIMIT_GENERATION_BTN_CLICKED
            PRO_TAP -> DynamicBannerPlacementId.PRO_TAP
            SELFIE_PRO_TAP -> DynamicBannerPlacementId.SELFIE_PRO_TAP
            GENERATE_PAID_STYLES -> DynamicBannerPlacementId.GENERATE_PAID_STYLES
            GENERATE_PAID_STYLES_NON_TRIAL -> DynamicBannerPlacementId.GENERATE_PAID_STYLES_NON_TRIAL
            PREVIEW_PAID_STYLES_NON_TRIAL -> DynamicBannerPlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
            PREVIEW_PAID_STYLES -> DynamicBannerPlacementId.PREVIEW_PAID_STYLES
            LOGO_GENERATOR -> DynamicBannerPlacementId.LOGO_GENERATOR
            LOGO_GENERATOR_NON_TRIAL -> DynamicBannerPlacementId.LOGO_GENERATOR_NON_TRIAL
            SELFIE_TRY_ALSO -> DynamicBannerPlacementId.SELFIE_TRY_ALSO
            REMOVE_ADS -> DynamicBannerPlacementId.REMOVE_ADS
            WATERMARK_OFF -> DynamicBannerPlacementId.WATERMARK_OFF
            PRO_TAP_NON_TRIAL -> DynamicBannerPlacementId.PRO_TAP_NON_TRIAL
            LIMIT_GENERATION_NON_TRIAL -> DynamicBannerPlacementId.LIMIT_GENERATION_NON_TRIAL
            ONBOARDING_NON_TRIAL -> DynamicBannerPlacementId.ONBOARDING_NON_TRIAL
            AVATARS_BANNER_NON_TRIAL -> DynamicBannerPlacementId.AVATARS_BANNER_NON_TRIAL
        }

    /**
     * Skipped while no banner has been reported as shown, so a back press during loading or after
     * an error sends no close event.
     */
    private fun trackBannerClosedByUserWithBtnBack() {
        if (bannerId.isNotEmpty()) {
            bannerTrackerInteractor.trackBannerClosedByUser(
                bannerId = bannerId,
                placementId = toAnalytic(args.placementId),
                type = IBannerEventsTrackerInteractor.ButtonType.BACK
            )
        }
    }

    private suspend fun trackProductInAppPurchased(purchaseInfo: PurchaseInfo) {
        bannerTrackerInteractor.trackProductInAppPurchased(
            bannerId = bannerId,
            placementId = toAnalytic(args.placementId),
            purchaseInfo = purchaseInfo,
            bannerType = currentBannerType
        )
    }

    private suspend fun trackProductSubsPurchased(purchaseInfo: PurchaseInfo) {
        bannerTrackerInteractor.trackProductSubsPurchased(
            bannerId = bannerId,
            placementId = toAnalytic(args.placementId),
            purchaseInfo = purchaseInfo,
            bannerType = currentBannerType
        )
    }

    /**
     * Cancelling the previous job first means only the newest lookup can write the state. A null
     * URL from the strategy becomes an Error state, which the screen can answer with
     * onBannerErrorState.
     */
    internal fun resetBannerUrl() {
        job?.cancel()
        job = viewModelScope.launch {
            val url = strategy.getBannerUrl()
            val newState: HtmlDynamicBannerStateUi = if (url != null) {
                HtmlDynamicBannerStateUi.BannerContent(url)
            } else {
                HtmlDynamicBannerStateUi.Error("banner url is null")
            }
            _state.value = newState
        }
    }

    /**
     * Looks up products one after another and keeps the list's order and size. An option whose
     * product is not found is returned unchanged. Option receives the price and a weekly rate
     * derived from it by localeYearlyPriceByWeek. OptionWithTrial receives the price, whether this
     * product can use a trial, and the trial length in days.
     */
    private suspend fun updateInjectDataOptions(options: List<InjectDataOption>): List<InjectDataOption> =
        options.map { option ->
            val productInfo: ProductInfo? = getProductInfoUseCase(option.productId)
            if (productInfo == null) {
                option
            } else {
                when (option) {
                    is InjectDataOption.Option -> {
                        option.copy(
                            price = productInfo.productDetails.price,
                            ratedPrice = productInfo.productDetails.price.localeYearlyPriceByWeek()
                        )
                    }

                    is InjectDataOption.OptionWithTrial -> {
                        option.copy(
                            price = productInfo.productDetails.price,
                            trialAvailable = canUseTrialUseCase.invoke(productInfo.productId),
                            trialDuration = productInfo.productDetails.freeTrailPeriod.days
                        )
                    }
                }
            }
        }

    /**
     * Reads the debug switch that decides whether banner info is displayed on the screen.
     */
    suspend fun isBannerInfoShouldBeShown() = debugScreenInteractor.isBannerInfoEnabled()

    fun navigateToLocalBanner() {
        strategy.navigateToLocalBanner()
    }

    override fun onBackPressed() {
        strategy.onBackPressed()
    }

    /**
     * Tracks with the id given by the page rather than the stored field, using the UI button type.
     * The strategy closes the banner even when the id is empty and nothing is tracked.
     */
    fun onBannerCloseClicked(bannerId: String) {
        if (bannerId.isNotEmpty()) {
            bannerTrackerInteractor.trackBannerClosedByUser(
                bannerId = bannerId,
                placementId = toAnalytic(args.placementId),
                type = IBannerEventsTrackerInteractor.ButtonType.UI
            )
        }
        strategy.closeBanner()
    }

    /**
     * A page load failure falls back to the bundled banner, which sets the type to EMB.
     */
    fun onBannerErrorState() {
        strategy.navigateToLocalBanner()
    }

    fun onBannerReadyState() {
        // The cast requires the state to be BannerContent, so this may only be called once a URL
        // has been set by resetBannerUrl or loadArchivedBanner.
        val url = (_state.value as HtmlDynamicBannerStateUi.BannerContent).url
        htmlBannersInteractor.setUrlPrecached(url)
    }

    /**
     * The stored id is used afterwards by back-press close tracking and by purchase tracking.
     */
    fun onBannerShown(bannerId: String) {
        this.bannerId = bannerId
        isSubsScreen = true
        bannerTrackerInteractor.trackBannerShown(
            bannerId = bannerId,
            placementId = toAnalytic(args.placementId),
            bannerType = currentBannerType
        )
    }

    /**
     * Goes through onSafeClick, so repeated taps within one second produce a single buy event.
     */
    fun onBuyProductClicked(productId: String) {
        onSafeClick {
            viewModelScope.launch {
                _events.emit(Event.OnBuyProductClicked(productId))
            }
        }
    }

    /**
     * Tracking uses the id passed in, whatever the stored field holds.
     */
    fun onOnboardingShown(bannerId: String, type: String, step: Int) {
        if (this.bannerId.isNotEmpty()) {
            this.bannerId = bannerId
        }
        userWasLookedGdprScreen(step)
        bannerTrackerInteractor.trackOnboardingScreenDisplayed(
            bannerId = bannerId,
            type = type,
            step = step,
            bannerType = currentBannerType,
        )
    }

    fun onOpenSomeUrl(url: String) {
        navigateOpenUrl(url)
    }

    fun onUnknownEvent(eventName: String) {
        Timber.w("Unknown event $eventName")
    }

    /**
     * Marks the consent screen as seen only once the onboarding passes its first step. Step 1 does
     * nothing; step 2 and above mark it.
     */
    private fun userWasLookedGdprScreen(step: Int) {
        if (step > 1) {
            try {
                gdprInteractor.setGdprScreenWasLooked()
            } catch (e: NumberFormatException) {
                gdprInteractor.setGdprScreenWasLooked()
            }
        }
    }

    /**
     * Subscription and in-app options get product prices filled in, which needs billing lookups,
     * so this work runs in a coroutine.
     */
    fun updateInjectData(injectData: InjectData) {
        // Subscriptions are filled in before in-app options, one lookup at a time, and a single
        // InjectDataUpdated event carries both lists.
        viewModelScope.launch {
            val newData = injectData.copy(
                subscriptions = updateInjectDataOptions(injectData.subscriptions),
                inapps = updateInjectDataOptions(injectData.inapps)
            )
            _events.emit(Event.InjectDataUpdated(newData))
        }
    }

    /**
     * Applies the banner's requested bar colours.
     */
    fun updateSystemBarsForBanner(data: WebViewSystemBarsData) {
        // Each flag is mapped on its own: true gives DARK and false gives LIGHT, for the status
        // bar and the navigation bar separately.
        screenNavigationStatusBarTracker.requestSystemBarsStyle(
            RequestedSystemBarsStyle(
                statusBar = if (data.isDarkStatusBar) SystemBarStyle.DARK else SystemBarStyle.LIGHT,
                navigationBar = if (data.isDarkNavigationBar) SystemBarStyle.DARK else SystemBarStyle.LIGHT,
            )
        )
    }

    // region Strategies
    inner class PremDynamicBannerStrategy(
        private val result: ProResult? = null,
        private val isNonTrial: Boolean = false
    ) : IHtmlStrategy {

        /**
         * Asks for the pro banner, or its non-trial variant, through a selector applied by the
         * interactor.
         */
        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(
                selector = { banners -> if (isNonTrial) banners.proNonTrial else banners.pro },
            )
        }

        override fun onBackPressed() {
            navigateBackWithTracking()
        }

        override fun navigateToLocalBanner() {
            loadArchivedBanner(isNonTrial)
        }

        override fun closeBanner() {
            navigateBack()
        }

        /**
         * PRO_TAP, SELFIE_PRO_TAP and PRO_TAP_NON_TRIAL pass no result and just go back.
         * REMOVE_ADS and SELFIE_TRY_ALSO return ProResult.New, and WATERMARK_OFF returns
         * ProResult.WithSaveOldResult under BannerProResult.
         */
        override fun closeBannerAfterPurchase() {
            if (result != null) {
                navigateBackWithResult(FragmentResult.Key.BannerProResult, result)
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Always returns a BannerLimitResult to the caller. withNextStep picks the NextStep variant
     * over Simple, both on cancel and after a successful purchase.
     */
    inner class LimitsDynamicBannerStrategy(
        private val withNextStep: Boolean,
        private val isNonTrial: Boolean = false,
    ) : IHtmlStrategy {

        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(
                selector = { banners -> if (isNonTrial) banners.limitsNonTrial else banners.limits },
            )
        }

        /**
         * Back press tracks the close with the BACK type. closeBanner does not track, because
         * onBannerCloseClicked has already tracked the UI close before calling it.
         */
        override fun onBackPressed() {
            navigateBackWithResultWithTracking(
                FragmentResult.Key.BannerLimitResult,
                if (withNextStep) LimitResult.Canceled.NextStep else LimitResult.Canceled.Simple
            )
        }

        override fun navigateToLocalBanner() {
            loadArchivedBanner(isNonTrial)
        }

        override fun closeBanner() {
            navigateBackWithResult(
                FragmentResult.Key.BannerLimitResult,
                if (withNextStep) LimitResult.Canceled.NextStep else LimitResult.Canceled.Simple
            )
        }

        /**
         * The same withNextStep choice as on cancel, but with the SuccessPurchase variants, so the
         * caller can tell a purchase from a dismissal.
         */
        override fun closeBannerAfterPurchase() {
            navigateBackWithResult(
                FragmentResult.Key.BannerLimitResult,
                if (withNextStep) LimitResult.SuccessPurchase.NextStep else LimitResult.SuccessPurchase.Simple
            )
        }
    }

    /**
     * Every paid-styles placement builds this strategy with ProResult.New, so a purchase returns
     * that result under BannerProResult.
     */
    inner class GenStyleStrategy(
        private val result: ProResult? = null,
        private val isNonTrial: Boolean = false
    ) : IHtmlStrategy {

        /**
         * Asks for the gen-style banner, or its non-trial variant, through the selector.
         */
        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(
                selector = { banners -> if (isNonTrial) banners.genStyleNonTrial else banners.genStyle },
            )
        }

        override fun onBackPressed() {
            navigateBackWithTracking()
        }

        override fun navigateToLocalBanner() {
            loadArchivedBanner(isNonTrial)
        }

        override fun closeBanner() {
            navigateBack()
        }

        override fun closeBannerAfterPurchase() {
            if (result != null) {
                navigateBackWithResult(FragmentResult.Key.BannerProResult, result)
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Both logo generator placements build this strategy with ProResult.New.
     */
    inner class LogoGeneratorStrategy(
        private val result: ProResult? = null,
        private val isNonTrial: Boolean = false
    ) : IHtmlStrategy {

        /**
         * Asks for the logo generator banner, or its non-trial variant, through the selector.
         */
        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(
                selector = { banners -> if (isNonTrial) banners.logoGeneratorNonTrial else banners.logoGenerator },
            )
        }

        override fun onBackPressed() {
            navigateBackWithTracking()
        }

        override fun navigateToLocalBanner() {
            loadArchivedBanner(isNonTrial)
        }

        override fun closeBanner() {
            navigateBack()
        }

        override fun closeBannerAfterPurchase() {
            if (result != null) {
                navigateBackWithResult(FragmentResult.Key.BannerProResult, result)
            } else {
                navigateBack()
            }
        }
    }

    /**
     * Onboarding does not navigate back itself; closing is handed to the screen through events
     * that carry this view model.
     */
    inner class OnboardingDynamicBannerStrategy(
        private val isNonTrial: Boolean = false
    ) : IHtmlStrategy {

        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull(
                selector = { banners -> if (isNonTrial) banners.onboardingNonTrial else banners.onboarding },
            )
        }

        /**
         * Before any banner has been reported as shown, back hides the app. After that, the screen
         * is asked to confirm the exit.
         */
        override fun onBackPressed() {
            if (isSubsScreen) {
                viewModelScope.launch {
                    _events.emit(Event.ExitConfirmationOnSubsScreen(this@HtmlDynamicBannerViewModel))
                }
            } else {
                navigateAppHide()
            }
        }

        override fun navigateToLocalBanner() {
            loadArchivedBanner(isNonTrial)
        }

        /**
         * Emits an event instead of navigating, so the onboarding can be closed by whoever
         * collects events.
         */
        override fun closeBanner() {
            viewModelScope.launch {
                _events.emit(Event.CloseOnboardingScreen(this@HtmlDynamicBannerViewModel))
            }
        }

        /**
         * Uses a separate event from closeBanner, so the collector can tell a purchase apart from
         * a plain close.
         */
        override fun closeBannerAfterPurchase() {
            viewModelScope.launch {
                _events.emit(Event.CloseOnboardingScreenAfterPurchase(this@HtmlDynamicBannerViewModel))
            }
        }
    }

    /**
     * Built only for AVATARS_BANNER_NON_TRIAL, with AvatarsResult.SuccessPurchase, so a purchase
     * returns that result under BannerAvatarsResult.
     */
    inner class AvatarsDynamicBannerStrategy(
        private val result: AvatarsResult.SuccessPurchase? = null
    ) : IHtmlStrategy {


        /**
         * Always asks for the non-trial avatars banner; there is no trial variant here.
         */
        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull({ banners -> banners.avatarsBannerNonTrial })
        }

        override fun onBackPressed() {
            navigateBackWithTracking()
        }

        override fun navigateToLocalBanner() {
            // Passes true because this placement always uses the non-trial bundled banner.
            loadArchivedBanner(true)
        }

        override fun closeBanner() {
            navigateBack()
        }

        override fun closeBannerAfterPurchase() {
            if (result != null) {
                navigateBackWithResult(FragmentResult.Key.BannerAvatarsResult, result)
            } else {
                navigateBack()
            }
        }
    }

    // endregion

    sealed interface Event {
        /**
         * Emitted only by the onboarding strategy's back handling once a banner has been shown.
         */
        data class ExitConfirmationOnSubsScreen(
            val viewModel: HtmlDynamicBannerViewModel
        ) : Event

        data class CloseOnboardingScreen(
            val viewModel: HtmlDynamicBannerViewModel
        ) : Event

        data class CloseOnboardingScreenAfterPurchase(
            val viewModel: HtmlDynamicBannerViewModel
        ) : Event

        /**
         * Emitted through the one-second debounce with the product id sent by the page.
         */
        data class OnBuyProductClicked(
            val productId: String
        ) : Event

        data class OnOnboardingInjectDataUpdated(
            val options: List<InjectDataOption>
        ) : Event

        data class OnPremInjectDataUpdated(
            val options: List<InjectDataOption>
        ) : Event

        data class OnLimitsInjectDataUpdated(
            val options: List<InjectDataOption>
        ) : Event

        /**
         * Emitted by updateInjectData with both option lists already filled in with prices.
         */
        data class InjectDataUpdated(
            val data: InjectData
        ) : Event
    }
}
