/*
 * Drives a paywall banner screen. The placement in the arguments picks a Strategy, and the
 * strategy resolves which BannerType to show. Once that type is known, the view model loads the
 * matching banner data, builds a single page into pages and starts its collectors. User choices of
 * plan and trial live in observable properties, and every assignment to them rebuilds the page.
 * Continue picks a product from the loaded data and starts a purchase. Three purchase collectors
 * turn started, failed and completed results into a loading signal, a debug dialog, or tracking
 * followed by the strategy's close-after-purchase navigation.
 */
package org.cyridex.aiart.presentation.features.banners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.IDynamicSubscriptionInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationStatusBarTracker
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.navigation.SystemBarStyle
import org.cyridex.aiart.models.AvatarsResult
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.models.billing.DynamicBannerData.SubsBanner
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg.PlacementId
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.banners.model.BannerPageUi
import org.cyridex.aiart.presentation.features.banners.model.PayVideoUi
import org.cyridex.aiart.presentation.features.banners.model.buildBannerInAppUi
import org.cyridex.aiart.presentation.features.banners.model.buildBannerSubsPage
import org.cyridex.aiart.presentation.features.banners.model.buildBannerSubsUi
import org.cyridex.aiart.presentation.features.banners.model.buildInAppBannerPage
import org.cyridex.aiart.presentation.features.banners.model.toAnalytic
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataByInAppBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetDefaultTrialSelectedBySubsBannerTypeUseCase

/**
 * Implements LifecycleEventObserver so that a registered lifecycle owner's resume events rebuild
 * the banner page; see onStateChanged.
 */
class DynamicBannerViewModel(
    private val args: DynamicBannerArg,
    private val premiumInteractor: IPremiumInteractor,
    private val dynamicSubscriptionInteractor: IDynamicSubscriptionInteractor,
    private val linkInteractor: ILinkInteractor,
    private val bannerTrackerInteractor: IBannerEventsTrackerInteractor,
    private val getDefaultDataBySubsBannerTypeUseCase: IGetBannerDataBySubsBannerTypeUseCase,
    private val getDefaultDataByInAppTypeUseCase: IGetBannerDataByInAppBannerTypeUseCase,
    private val isDefaultTrialSelectedBySubsBannerTypeUseCase: IGetDefaultTrialSelectedBySubsBannerTypeUseCase,
    private val buyProductUseCase: IBuyProductUseCase,
    private val collectPurchaseSubscriptionUseCase: ICollectPurchaseSubscriptionUseCase,
    private val collectPurchaseLifetimeUseCase: ICollectPurchaseLifetimeUseCase,
    private val collectPurchaseSomeProductUseCase: ICollectPurchaseSomeProductUseCase,
    private val getOnboardingIsCompletedUseCase: IGetOnboardingIsCompletedUseCase,
    private val markOnboardingAsShownUseCase: IMarkOnboardingAsShownUseCase,
    private val screenNavigationStatusBarTracker: IScreenNavigationStatusBarTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val debugScreenInteractor: IDebugScreenInteractor,
) : BaseViewModel(),
    LifecycleEventObserver {

    /**
     * The placement decides both where the banner type comes from and how each way of leaving
     * navigates. For example, LIMIT_GENERATION maps to FromLimitStrategy(withNextStep = true), so
     * a close sends LimitResult.Canceled.NextStep, while LIMIT_GENERATION_BTN_CLICKED sends
     * Canceled.Simple. The when has no else branch, so a new PlacementId value will not compile
     * until it is mapped here.
     */
    private val strategy: Strategy = when (args.placementId) {
        PlacementId.ONBOARDING_NON_TRIAL, PlacementId.ONBOARDING -> {
            FromOnboardingStrategy()
        }

        PlacementId.AD_BANNER,
        PlacementId.AD_BANNER_NON_TRIAL,
        PlacementId.ADDITIONAL_RESULTS,
        PlacementId.NO_REWARDED,
        PlacementId.LIMIT_GENERATION_NON_TRIAL,
        PlacementId.LIMIT_GENERATION,
            -> {
            // All these placements return the NextStep variants of LimitResult when the banner
            // closes.
            FromLimitStrategy(withNextStep = true)
        }

        PlacementId.LIMIT_GENERATION_BTN_CLICKED -> {
            FromLimitStrategy(withNextStep = false)
        }

        // Prem
        PlacementId.SELFIE_PRO_TAP,
        PlacementId.PRO_TAP_NON_TRIAL,
        PlacementId.PRO_TAP,
            -> {
            // Built without a ProResult, so a purchase from these placements closes with a plain
            // navigateBack.
            PremDynamicSubscriptionStrategy()
        }

        PlacementId.GENERATE_PAID_STYLES,
        PlacementId.GENERATE_PAID_STYLES_NON_TRIAL,
        PlacementId.LOGO_GENERATOR,
        PlacementId.LOGO_GENERATOR_NON_TRIAL,
        PlacementId.PREVIEW_PAID_STYLES,
        PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL,
        PlacementId.SELFIE_TRY_ALSO,
        PlacementId.REMOVE_ADS,
            -> {
            // These placements return ProResult.New under BannerProResult after a purchase.
            PremDynamicSubscriptionStrategy(ProResult.New)
        }

        PlacementId.WATERMARK_OFF -> {
            // Same strategy as above, but a purchase returns ProResult.WithSaveOldResult instead.
            PremDynamicSubscriptionStrategy(ProResult.WithSaveOldResult)
        }

        PlacementId.AVATARS_BANNER_NON_TRIAL -> {
            FromAvatarsStrategy()
        }
    }

    /**
     * Resolves the banner type once through the strategy. The value stays null until getBannerType
     * returns, so anything that reads .value directly must check for null or run after init has
     * seen a non-null type.
     */
    private val currentlyAvailableBannerTypeFlow = flow {
        val bannerType = strategy.getBannerType()
        emit(bannerType)
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Holds at most one page: empty until the first successful updateBannerUi, then replaced by a
     * one-element list on each rebuild.
     */
    private val _pages = MutableStateFlow<List<BannerPageUi>>(emptyList())
    internal val pages = _pages.asStateFlow()

    /**
     * Starts at 0. Collecting this flow drives the banner-shown tracking, which trackPageView
     * deduplicates.
     */
    private val _activePageIndex = MutableStateFlow(0)
    val activePageIndex = _activePageIndex.asStateFlow()

    /**
     * One-shot loading signal with no replay. With the default MutableSharedFlow settings, an emit
     * while nobody collects is dropped, so the UI must already be collecting when a purchase
     * starts.
     */
    private val _showLoading = MutableSharedFlow<Unit>()
    val showLoading = _showLoading.asSharedFlow()

    /**
     * Debug pair of the banner type's toString and a Long, which collectBannerInfo always sets to
     * 0.
     */
    private val _bannerInfoState = MutableStateFlow(Pair("", 0L))
    val bannerInfoState = _bannerInfoState.asStateFlow()

    /**
     * Whether the debug banner info is visible. It stays false until the debug interactor answers
     * in collectBannerInfo.
     */
    private val _bannerInfoVisibilityState = MutableStateFlow(false)
    val bannerInfoVisibilityState = _bannerInfoVisibilityState.asStateFlow()

    /**
     * Changed only in proceedAfterPurchase, which copies prevScreenName when it is listed in
     * screensResults; isFromResult compares it with GENERATION_RESULT.
     */
    private var backToScreenName = ScreenType.UNKNOWN
    /**
     * Kept current by collectPrevScreen from the navigation tracker's previous-screen flow.
     */
    private var prevScreenName = ScreenType.UNKNOWN
    private val screensResults = emptyList<ScreenType>()
    /**
     * -1 is outside every page index, so the first index seen, 0, is always tracked once.
     */
    private var lastTrackedPageIndex = -1

    /**
     * Each observable delegate calls updateBannerUi on every assignment, even one that stores the
     * same value, so every setter call launches a new page rebuild.
     */
    private var playVideoUi by Delegates.observable<PayVideoUi?>(null) { _, _, _ -> updateBannerUi() }
    /**
     * Also passed to the subscription data use case in getActiveDynamicBannerData, so changing it
     * can load different banner data, not only redraw the page.
     */
    var isTrialSelected by Delegates.observable(false) { _, _, _ -> updateBannerUi() }
    /**
     * Chooses the weekly product over the yearly or lifetime one, both in onContinueClicked and in
     * the built page.
     */
    var isWeaklySubsSelected by Delegates.observable(false) { _, _, _ -> updateBannerUi() }

    private val allowListenState = MutableSharedFlow<Unit>()

    /**
     * Order matters here: collectors and page building call getCurrentlyAvailableBannerType, so
     * they start only after a non-null type has arrived. Assigning isTrialSelected already
     * launches one rebuild through its delegate; the explicit updateBannerUi at the end launches
     * another with the same state.
     */
    init {
        viewModelScope.launch {
            // filterNotNull skips the initial null from stateIn. first() subscribes, which starts
            // the lazily shared flow, and suspends until the strategy answers.
            val type = currentlyAvailableBannerTypeFlow.filterNotNull().first()
            requestSystemBarsStyle(type)
            // Subscription banners ask the use case for the default trial choice; in-app banners
            // always start with trial off.
            isTrialSelected = if (type is BannerType.SubsBanner) {
                isDefaultTrialSelectedBySubsBannerTypeUseCase(type)
            } else {
                false // InApp Banner not supported trial
            }
            collectFlows()
            updateBannerUi()
        }
    }

    /**
     * activePageIndex is a StateFlow, so collection delivers the current index (0 at first) at
     * once, which tracks the initial banner view without any swipe.
     */
    private fun collectActivePage() {
        viewModelScope.launch {
            activePageIndex.collect {
                trackPageView()
            }
        }
    }

    /**
     * Runs two independent launches: one reads the debug flag, the other publishes the banner type
     * text. Both start from init after the type is known, so the requireNotNull inside cannot fail
     * here.
     */
    private fun collectBannerInfo() {
        viewModelScope.launch {
            val isBannerInfoEnabled = debugScreenInteractor.isBannerInfoEnabled()

            _bannerInfoVisibilityState.emit(isBannerInfoEnabled)
        }

        viewModelScope.launch {
            _bannerInfoState.emit(
                Pair(
                    getCurrentlyAvailableBannerType().toString(),
                    0L,
                ),
            )
        }
    }

    /**
     * Called once from init after the banner type is resolved. Each helper launches its own
     * long-lived coroutine in viewModelScope, which is cancelled when the view model is cleared.
     */
    private fun collectFlows() {
        collectPrevScreen()
        collectActivePage()
        collectPurchaseSubscriptionState()
        collectPurchaseLifetimeState()
        collectPurchaseSomeProductState()
        collectBannerInfo()
    }

    private fun collectPrevScreen() {
        viewModelScope.launch {
            // Stores only the screen type; the rest of the previous-screen value is not kept.
            trackerScreenNavigation.prevScreenFlow.collect { prevScreen ->
                prevScreenName = prevScreen.type
            }
        }
    }

    /**
     * Lifetime purchases: started shows loading; failed shows a debug dialog with the exception;
     * completed tracks an in-app purchase, marks onboarding as shown and then closes through the
     * strategy. Inside the completed branch the steps run one after another, so navigation starts
     * only after tracking and marking return.
     */
    private fun collectPurchaseLifetimeState() {
        viewModelScope.launch {
            val purchaseFlow = collectPurchaseLifetimeUseCase.invoke()

            purchaseFlow.collect { result ->
                when (result) {
                    is ICollectPurchaseLifetimeUseCase.Result.PurchaseStarted -> {
                        _showLoading.emit(Unit)
                    }

                    is ICollectPurchaseLifetimeUseCase.Result.PurchaseFailed -> {
                        showDebugMessageDialog(result.exception)
                    }

                    is ICollectPurchaseLifetimeUseCase.Result.PurchaseCompleted -> {
                        val purchasedProductInfoUi = result.purchasedProductInfo
                        trackProductInAppPurchased(purchasedProductInfoUi)
                        markOnboardingAsShownUseCase()
                        proceedAfterPurchase()
                    }
                }
            }
        }
    }

    /**
     * Same handling as the lifetime collector, and completion is likewise tracked as an in-app
     * purchase.
     */
    private fun collectPurchaseSomeProductState() {
        viewModelScope.launch {
            val purchaseFlow = collectPurchaseSomeProductUseCase.invoke()

            purchaseFlow.collect { result ->
                when (result) {
                    is ICollectPurchaseSomeProductUseCase.Result.PurchaseStarted -> {
                        _showLoading.emit(Unit)
                    }

                    is ICollectPurchaseSomeProductUseCase.Result.PurchaseFailed -> {
                        showDebugMessageDialog(result.exception)
                    }

                    is ICollectPurchaseSomeProductUseCase.Result.PurchaseCompleted -> {
                        val purchasedProductInfoUi = result.purchasedProductInfo
                        trackProductInAppPurchased(purchasedProductInfoUi)
                        markOnboardingAsShownUseCase()
                        proceedAfterPurchase()
                    }
                }
            }
        }
    }

    /**
     * Same pattern again, but completion is tracked as a subscription purchase.
     */
    private fun collectPurchaseSubscriptionState() {
        viewModelScope.launch {
            val purchaseFlow = collectPurchaseSubscriptionUseCase.invoke()

            purchaseFlow.collect { result ->
                when (result) {
                    is ICollectPurchaseSubscriptionUseCase.Result.PurchaseStarted -> {
                        _showLoading.emit(Unit)
                    }

                    is ICollectPurchaseSubscriptionUseCase.Result.PurchaseFailed -> {
                        showDebugMessageDialog(result.exception)
                    }

                    is ICollectPurchaseSubscriptionUseCase.Result.PurchaseCompleted -> {
                        val purchasedProductInfoUi = result.purchasedProductInfo
                        trackProductSubsPurchased(purchasedProductInfoUi)
                        markOnboardingAsShownUseCase()
                        proceedAfterPurchase()
                    }
                }
            }
        }
    }

    /**
     * Picks the data use case by banner kind. For subscription banners the result depends on
     * isTrialSelected at the time of the call, so a rebuild after a trial change loads data for
     * the new choice.
     */
    private suspend fun getActiveDynamicBannerData(): DynamicBannerData {
        return when (val bannerTypeByPlacedId = getCurrentlyAvailableBannerType()) {
            is BannerType.SubsBanner -> {
                getDefaultDataBySubsBannerTypeUseCase(bannerTypeByPlacedId, isTrialSelected)
            }

            is BannerType.InAppBanner -> {
                getDefaultDataByInAppTypeUseCase(bannerTypeByPlacedId)
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException if this runs before the strategy has returned
     * the banner type. Callers outside the init chain must guard against that, as onStateChanged
     * does.
     */
    private fun getCurrentlyAvailableBannerType(): BannerType = requireNotNull(currentlyAvailableBannerTypeFlow.value)

    private fun isFromResult(): Boolean {
        return backToScreenName == ScreenType.GENERATION_RESULT
    }

    /**
     * Only ON_RESUME does anything: it rebuilds the page. It skips the rebuild while the banner
     * type is still null, because updateBannerUi would then hit requireNotNull.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (currentlyAvailableBannerTypeFlow.value != null) {
                    updateBannerUi()
                }
            }

            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY,
                -> {
                // nothing
            }
        }
    }

    /**
     * Starts the billing purchase by product id. Only a FAILURE result is handled here, by showing
     * the Google Play sign-in alert; this method does nothing with any other result.
     */
    private suspend fun launchPurchaseFlow(productInfo: ProductInfo) {
        val result = buyProductUseCase(productInfo.productId)
        if (result == IBuyProductUseCase.BuyResult.FAILURE) {
            showAlertMessageDialog(AlertMessageUi.SignInGooglePlayBySubscription)
        }
    }

    /**
     * May update backToScreenName from the previous screen, then lets the strategy decide how to
     * leave after a purchase.
     */
    private fun proceedAfterPurchase() {
        if (prevScreenName in screensResults) {
            backToScreenName = prevScreenName
        }

        strategy.closeBannerAfterPurchase()
    }

    /**
     * Only Banner046 requests dark status and navigation bars; every other type leaves the system
     * bars alone.
     */
    private fun requestSystemBarsStyle(bannerType: BannerType) {
        val requestedStyle = when (bannerType) {
            BannerType.SelectiveBanner.Banner046 -> RequestedSystemBarsStyle(
                statusBar = SystemBarStyle.DARK,
                navigationBar = SystemBarStyle.DARK,
            )

            else -> null
        }
        if (requestedStyle != null) {
            screenNavigationStatusBarTracker.requestSystemBarsStyle(requestedStyle)
        }
    }

    /**
     * Loads the current banner data to report whether it offers a trial. Default subscription data
     * counts as having one, real subscription data uses its hasTrial flag, and in-app data never
     * does. The when over the data has no else branch, so each new DynamicBannerData subtype must
     * be added here.
     */
    private suspend fun trackBannerShown() {
        bannerTrackerInteractor.trackBannerShown(
            bannerId = getCurrentlyAvailableBannerType().code,
            placementId = args.placementId.toAnalytic(),
            hasTrialInBannerData = when (val data = getActiveDynamicBannerData()) {
                is DynamicBannerData.InApps.DefaultOneProduct -> false
                is DynamicBannerData.InApps.RealOneProduct -> false
                is SubsBanner.DefaultSelective -> true
                is SubsBanner.DefaultSelectiveWithLifeTime -> true
                is SubsBanner.RealSelective -> data.hasTrial
                is SubsBanner.RealSelectiveWithLifeTime -> data.hasTrial
            },
            bannerType = IBannerEventsTracker.BannerType.NTV,
        )
    }

    /**
     * Setting the same index again emits nothing, since StateFlow skips values equal to the
     * current one.
     */
    fun onActivePageChanged(pageIndex: Int) {
        _activePageIndex.value = pageIndex
    }

    /**
     * Back behaviour depends on the strategy; only the onboarding strategy tracks a close with
     * ButtonType.BACK.
     */
    override fun onBackPressed() {
        strategy.onBackPressed()
    }

    /**
     * Tracks the close as a UI button before navigating. It needs the banner type to be loaded,
     * because getCurrentlyAvailableBannerType throws while it is null.
     */
    fun onBannerCloseClicked() {
        bannerTrackerInteractor.trackBannerClosedByUser(
            bannerId = getCurrentlyAvailableBannerType().code,
            placementId = args.placementId.toAnalytic(),
            type = IBannerEventsTrackerInteractor.ButtonType.UI,
        )
        strategy.closeBanner()
    }

    /**
     * Each of the three link buttons opens a fixed link from the link interactor inside the app.
     */
    fun onBtnCancelAnytimeClicked() {
        navigateOpenUrlInApp(linkInteractor.playStoreSubscriptionsLink)
    }

    fun onBtnPrivacyPolicyClicked() {
        navigateOpenUrlInApp(linkInteractor.privacyLink)
    }

    fun onBtnTermsOfUseClicked() {
        navigateOpenUrlInApp(linkInteractor.termsLink)
    }

    /**
     * Branches are checked in order. A premium user on a subscription banner is closed as if the
     * purchase had succeeded, so no second subscription starts; premium users on in-app banners
     * still reach the purchase branches. Default data, treated here as the test banner, only shows
     * the sign-in alert.
     */
    fun onContinueClicked() {
        viewModelScope.launch {
            val data = getActiveDynamicBannerData()
            val isTestBannerForReviewers = data is SubsBanner.DefaultSelective ||
                data is SubsBanner.DefaultSelectiveWithLifeTime ||
                data is DynamicBannerData.InApps.DefaultOneProduct
            when {
                premiumInteractor.isPremium && data is SubsBanner -> {
                    // NOTE для тех, кто уже оплатил - нельзя ничего оплачивать.
                    strategy.closeBannerAfterPurchase()
                }

                isTestBannerForReviewers -> {
                    // Для "Test Banner"
                    showAlertMessageDialog(AlertMessageUi.SignInGooglePlayBySubscription)
                }

                data is SubsBanner.RealSelective -> {
                    // With trial on, weekly picks weeklyInfoTrial and yearly picks yearlyInfo.
                    // With trial off, weekly picks weeklyInfo and yearly picks yearlyInfo. So the
                    // yearly product is the same whatever the trial flag says.
                    val productInfo: ProductInfo = when (isTrialSelected) {
                        true -> {
                            if (isWeaklySubsSelected) {
                                data.weeklyInfoTrial
                            } else {
                                data.yearlyInfo
                            }
                        }

                        false -> {
                            if (isWeaklySubsSelected) {
                                data.weeklyInfo
                            } else {
                                data.yearlyInfo
                            }
                        }
                    }
                    launchPurchaseFlow(productInfo = productInfo)
                }

                data is SubsBanner.RealSelectiveWithLifeTime -> {
                    // There is no trial choice here: weekly buys weeklyInfo, and anything else
                    // buys the lifetime product.
                    val productInfo: ProductInfo = if (isWeaklySubsSelected) {
                        data.weeklyInfo
                    } else {
                        data.lifetimeInfo
                    }
                    launchPurchaseFlow(productInfo = productInfo)
                }

                data is DynamicBannerData.InApps.RealOneProduct -> {
                    launchPurchaseFlow(productInfo = data.productInfo)
                }
            }
        }
    }

    fun onWatchClicked() {
        viewModelScope.launch {
            allowListenState.emit(Unit)
        }
    }

    // Plan and trial controls of the subscription pages; each change redraws the banner through
    // the observable properties.
    fun onBtnTrialClicked(isTrialEnabled: Boolean) {
        isTrialSelected = isTrialEnabled
    }

    fun onBtnWeeklySubscriptionClicked() {
        isWeaklySubsSelected = true
    }

    fun onBtnYearlySubscriptionClicked() {
        isWeaklySubsSelected = false
    }

    fun onBtnChangeSubscriptionTrialClicked(isTrialEnabled: Boolean) {
        isTrialSelected = isTrialEnabled
    }

    /**
     * One toggle drives both flags: enabling selects weekly with trial, disabling selects yearly
     * without trial. Each of the two assignments launches its own rebuild.
     */
    fun onBtnChangeSubscriptionClicked(isChangeSubscriptionEnabled: Boolean) {
        isTrialSelected = isChangeSubscriptionEnabled
        isWeaklySubsSelected = isChangeSubscriptionEnabled
    }

    fun onBtnChangeSubscriptionWeeklyClicked() {
        isWeaklySubsSelected = true
    }

    /**
     * Unlike onBtnYearlySubscriptionClicked, this also clears the trial flag.
     */
    fun onBtnChangeSubscriptionYearlyClicked() {
        isWeaklySubsSelected = false
        isTrialSelected = false
    }

    /**
     * Skips a repeat of the last tracked index. The launched trackBannerShown reads the banner
     * data when it runs, not when the page changed.
     */
    private fun trackPageView() {
        if (lastTrackedPageIndex == activePageIndex.value) {
            return
        }
        lastTrackedPageIndex = activePageIndex.value
        viewModelScope.launch {
            trackBannerShown()
        }
    }

    /**
     * Both purchase trackers send the banner id and placement along with the purchase. They differ
     * only in the tracker method, which depends on the collector that completed.
     */
    private suspend fun trackProductInAppPurchased(purchaseInfo: PurchaseInfo) {
        bannerTrackerInteractor.trackProductInAppPurchased(
            purchaseInfo = purchaseInfo,
            bannerId = getCurrentlyAvailableBannerType().code,
            placementId = args.placementId.toAnalytic(),
            bannerType = IBannerEventsTracker.BannerType.NTV,
        )
    }

    private suspend fun trackProductSubsPurchased(purchaseInfo: PurchaseInfo) {
        bannerTrackerInteractor.trackProductSubsPurchased(
            purchaseInfo = purchaseInfo,
            bannerId = getCurrentlyAvailableBannerType().code,
            placementId = args.placementId.toAnalytic(),
            bannerType = IBannerEventsTracker.BannerType.NTV,
        )
    }

    /**
     * Rebuilds the single banner page from the current flags and data. The isOnboarding argument
     * receives the negation of the onboarding-completed use case's result. If the data kind and
     * the banner type kind disagree, for example subscription data with an in-app type, the launch
     * returns early and pages keeps its previous value.
     */
    private fun updateBannerUi() {
        viewModelScope.launch {
            val isOnboardingComplete = !getOnboardingIsCompletedUseCase()
            val data = getActiveDynamicBannerData()
            val bannerType = getCurrentlyAvailableBannerType()

            val newPage = when {
                data is SubsBanner && bannerType is BannerType.SubsBanner -> {
                    buildBannerSubsPage(
                        typeSubs = bannerType,
                        subData = buildBannerSubsUi(
                            subsBannerData = data,
                            subsBannerType = bannerType,
                            isTrialSelected = isTrialSelected,
                            isWeeklySelected = isWeaklySubsSelected,
                        ),
                        isOnboarding = isOnboardingComplete,
                        isBtnCloseRight = true,
                    )
                }

                data is DynamicBannerData.InApps && bannerType is BannerType.InAppBanner -> {
                    buildInAppBannerPage(
                        inApp = bannerType,
                        inAppData = buildBannerInAppUi(
                            inAppBannerData = data,
                            inAppBannerType = bannerType,
                            playVideoUi = playVideoUi,
                        ),
                    )
                }

                else -> {
                    return@launch
                }
            }
            _pages.value = listOf(newPage)
        }
    }

    /**
     * Per-placement policy: where the banner type comes from and how each way of leaving
     * navigates. getBannerType is called only from currentlyAvailableBannerTypeFlow.
     */
    interface Strategy {
        fun onBackPressed()
        fun closeBanner()
        fun closeBannerAfterPurchase()
        suspend fun getBannerType(): BannerType
    }

    /**
     * Both close paths mark onboarding as shown, but back only tracks the close and navigates. The
     * marking runs in a separate launch, so navigation does not wait for it.
     */
    inner class FromOnboardingStrategy : Strategy {

        override suspend fun getBannerType(): BannerType {
            return dynamicSubscriptionInteractor.getBannerTypeByOnboarding()
        }

        override fun closeBanner() {
            viewModelScope.launch {
                markOnboardingAsShownUseCase()
            }
            navigateBack()
        }

        override fun closeBannerAfterPurchase() {
            viewModelScope.launch {
                markOnboardingAsShownUseCase()
            }
            navigateBack()
        }

        override fun onBackPressed() {
            // Uses a null check instead of requireNotNull, so back still navigates before the type
            // has loaded, just without tracking.
            currentlyAvailableBannerTypeFlow.value?.let { type ->
                bannerTrackerInteractor.trackBannerClosedByUser(
                    bannerId = type.code,
                    placementId = args.placementId.toAnalytic(),
                    type = IBannerEventsTrackerInteractor.ButtonType.BACK,
                )
            }
            navigateBack()
        }
    }

    /**
     * Always returns a LimitResult under BannerLimitResult and never a plain back. withNextStep
     * picks the NextStep or Simple variant, and back counts as Canceled, just like the close
     * button.
     */
    inner class FromLimitStrategy(private val withNextStep: Boolean) : Strategy {

        override suspend fun getBannerType(): BannerType {
            return dynamicSubscriptionInteractor.getBannerTypeByLimit()
        }

        override fun closeBanner() {
            val result = if (withNextStep) {
                LimitResult.Canceled.NextStep
            } else {
                LimitResult.Canceled.Simple
            }
            navigateBackWithResult(FragmentResult.Key.BannerLimitResult, result)
        }

        override fun closeBannerAfterPurchase() {
            val result = if (withNextStep) {
                LimitResult.SuccessPurchase.NextStep
            } else {
                LimitResult.SuccessPurchase.Simple
            }
            navigateBackWithResult(FragmentResult.Key.BannerLimitResult, result)
        }

        override fun onBackPressed() {
            val result = if (withNextStep) {
                LimitResult.Canceled.NextStep
            } else {
                LimitResult.Canceled.Simple
            }
            navigateBackWithResult(FragmentResult.Key.BannerLimitResult, result)
        }
    }

    /**
     * With a null result, a purchase closes with a plain back; a non-null result is returned under
     * BannerProResult.
     */
    inner class PremDynamicSubscriptionStrategy(
        private val result: ProResult? = null,
    ) : Strategy {

        override suspend fun getBannerType(): BannerType {
            return dynamicSubscriptionInteractor.getBannerTypeByPrem()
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

        override fun onBackPressed() {
            navigateBack()
        }
    }

    /**
     * Resolves the type through the same premium lookup as PremDynamicSubscriptionStrategy. The
     * only construction in this class passes no result, so closeBannerAfterPurchase takes the
     * navigateBack branch.
     */
    inner class FromAvatarsStrategy(
        private val result: AvatarsResult.SuccessPurchase? = null,
    ) : Strategy {

        override suspend fun getBannerType(): BannerType {
            return dynamicSubscriptionInteractor.getBannerTypeByPrem()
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

        override fun onBackPressed() {
            navigateBack()
        }
    }
}
