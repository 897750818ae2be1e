/*
 * Drives the HTML subscription banner screen. On creation it picks one strategy from the placement
 * argument, loads that strategy's banner URL into the state flow, and starts collectors for the
 * previous screen and for successful subscription and lifetime purchases. The banner page calls
 * the public handlers for display, buy, close, error and data injection. These handlers track
 * analytics, start billing, or fill inject data with store prices and emit it on the events flow.
 * Close, back, no-internet and post-purchase navigation go to the strategy, which differs for
 * onboarding, creation limits and the other premium placements. The collectors and the limits
 * strategy share backToScreenName, popUpInclusive and prevScreenName to decide where closing
 * returns.
 */
package org.cyridex.aiart.app.view.subscription.html

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.ISubscriptionEventsTracker
import org.cyridex.aiart.app.data.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.app.data.interactors.billing_server.IBillingServerInteractor
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.data.model.billing.SkuInfo
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.onboarding.OnboardingArgs
import org.cyridex.aiart.app.view.onboarding.OnboardingFragment
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionFragment
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg.PlacementId.*
import org.cyridex.aiart.app.view.subscription.yearlyPriceByWeek
import org.cyridex.aiart.app.view.subscription.model.toPurchaseEventAnalytic
import org.cyridex.aiart.html.banner.model.InjectData
import org.cyridex.aiart.html.banner.model.InjectDataOption

class HtmlDynamicSubscriptionViewModel(
    private val args: HtmlDynamicSubscriptionArg,
    private val htmlBannersInteractor: IHtmlBannersInteractor,
    private val billingServerInteractor: IBillingServerInteractor,
    private val billingRepository: IBillingRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerSubscription: ISubscriptionEventsTracker,
) : BaseViewModel() {

    /**
     * Chosen once at construction and never replaced. CREATION_LIMITS_BTN_GENERATE_AGAIN,
     * REMOVE_ADS and NO_REWARDED return a BannerResult after a purchase, while WATERMARK_OFF and
     * PRO_TAP just navigate back.
     */
    private val strategy =
        when (args.placementId) {
            FULL_ONBOARDING -> OnboardingDynamicSubscriptionStrategy()

            CREATION_LIMITS -> LimitsDynamicSubscriptionStrategy()

            CREATION_LIMITS_BTN_GENERATE_AGAIN -> PremDynamicSubscriptionStrategy(
                promisesResult = true,
            )

            REMOVE_ADS -> PremDynamicSubscriptionStrategy(
                promisesResult = true,
            )

            WATERMARK_OFF -> PremDynamicSubscriptionStrategy()
            NO_REWARDED -> PremDynamicSubscriptionStrategy(
                promisesResult = true,
            )

            PRO_TAP -> PremDynamicSubscriptionStrategy()
        }

    /**
     * Stays Idle until the first banner URL lookup finishes. It then becomes BannerContent with
     * the URL, or Error when the strategy returns null.
     */
    private val _state = MutableStateFlow<HtmlDynamicSubscriptionStateUi>(HtmlDynamicSubscriptionStateUi.Idle)
    val state: StateFlow<HtmlDynamicSubscriptionStateUi> = _state.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until collectors take the event, and
     * an event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<HtmlDynamicSubscriptionEventUi>()
    val events: SharedFlow<HtmlDynamicSubscriptionEventUi> = _events.asSharedFlow()

    /**
     * Holds only the banner URL load; the previous load is cancelled before a new one starts.
     */
    private var job: Job? = null

    /**
     * Set by onBannerShown; while it is empty, purchase tracking is skipped.
     */
    private var bannerId: String = ""

    /**
     * UNKNOWN makes closing a plain navigateBack; RESULT makes closeDynamicSubscriptionScreen
     * return to resultFragment.
     */
    private var backToScreenName: ScreenName = ScreenName.UNKNOWN
    /**
     * Latest value from the navigation tracker. It is copied into backToScreenName only when it is
     * in screensResults.
     */
    private var prevScreenName: ScreenName = ScreenName.UNKNOWN
    /**
     * Becomes true only in resetBackToScreenName when the previous screen was RESULT.
     * proceedAfterPurchase leaves it unchanged, so it stays false after a purchase that had no
     * earlier close or back.
     */
    private var popUpInclusive: Boolean = false

    /**
     * The only screen that closing can return to explicitly is RESULT.
     */
    private val screensResults = listOf(
        ScreenName.RESULT,
    )

    /**
     * Placed after all the property initializers above because Kotlin initializes in declaration
     * order; moved higher, it would start coroutines before _state, job and the screen fields
     * exist.
     */
    init {
        launchNewCollectState()
        collectPrevScreen()
        collectPurchasePremiumState()
        collectPurchaseLifetimeState()
    }

    /**
     * Example: with previous screen RESULT, the limits strategy closing through close or back
     * calls navigateBackTo(resultFragment, isInclusive = true). After a purchase with no earlier
     * close, isInclusive stays false.
     */
    private fun closeDynamicSubscriptionScreen() {
        when (backToScreenName) {
            ScreenName.RESULT -> navigateBackTo(
                fragmentId = R.id.resultFragment,
                isInclusive = popUpInclusive
            )

            else -> navigateBack()
        }
    }

    private fun collectPrevScreen() {
        viewModelScope.launch {
            // Collects for the view model's lifetime; other methods read only the most recent
            // value.
            trackerScreenNavigation.prevScreenFlow.collect { newScreenPrevName ->
                prevScreenName = newScreenPrevName
            }
        }
    }

    // Reacts to a lifetime purchase once the user has become premium.
    private fun collectPurchaseLifetimeState() {
        viewModelScope.launch {
            // combine waits until both flows have emitted, so a purchase event that arrives before
            // premium turns true is handled once it does. Any later emission from either flow
            // repeats tracking and navigation with the latest pair.
            combine(
                billingRepository.isPremiumFlow().filter { it },
                billingRepository.lifetimePurchaseEventSuccess,
            ) { _, it ->
                trackProductPurchased(it)
                proceedAfterPurchase()
            }.collect()
        }
    }

    // Reacts to a subscription purchase once the user has become premium.
    private fun collectPurchasePremiumState() {
        viewModelScope.launch {
            // Pairs the same way as the lifetime collector. Both collectors end in
            // proceedAfterPurchase, so whichever purchase completes drives the navigation.
            combine(
                billingRepository.isPremiumFlow().filter { it },
                billingRepository.subscriptionPurchaseEventSuccess,
            ) { _, it ->
                trackProductPurchased(it)
                proceedAfterPurchase()
            }.collect()
        }
    }

    /**
     * Subscription SKUs are checked first, so an id present in both maps resolves to the
     * subscription. It returns null when neither map has the id.
     */
    private fun getSkuInfoById(productId: String): SkuInfo? {
        return billingRepository.subscriptionsSkuInfo.value[productId]
            ?: billingRepository.lifetimeSkuInfo.value[productId]
    }

    private fun isFromResult(): Boolean {
        return backToScreenName == ScreenName.RESULT
    }

    /**
     * Called only from init. The state stays Idle while the strategy's suspending lookup runs.
     */
    private fun launchNewCollectState() {
        job?.cancel()
        job = viewModelScope.launch {
            val newState = strategy.getBannerUrl()?.let {
                HtmlDynamicSubscriptionStateUi.BannerContent(url = it)
            } ?: HtmlDynamicSubscriptionStateUi.Error

            _state.emit(newState)
        }
    }

    /**
     * Records RESULT as the return target before the strategy closes, so the limits strategy's
     * closeBannerAfterPurchase goes back to resultFragment. popUpInclusive is not changed here.
     */
    private fun proceedAfterPurchase() {
        if (prevScreenName in screensResults) {
            backToScreenName = prevScreenName
        }
        strategy.closeBannerAfterPurchase()
    }

    /**
     * When the branch runs, isFromResult() is true right after the assignment, so popUpInclusive
     * becomes true. Otherwise both fields keep their earlier values.
     */
    private fun resetBackToScreenName() {
        if (prevScreenName in screensResults) {
            backToScreenName = prevScreenName
            popUpInclusive = isFromResult()
        }
    }

    /**
     * Both creation-limit placements report as CREATION_LIMITS; the rest map by name.
     */
    private fun HtmlDynamicSubscriptionArg.PlacementId.toAnalytic(): ISubscriptionEventsTracker.PlacementId {
        return when (this) {
            PRO_TAP -> ISubscriptionEventsTracker.PlacementId.PRO_TAP
            REMOVE_ADS -> ISubscriptionEventsTracker.PlacementId.REMOVE_ADS
            WATERMARK_OFF -> ISubscriptionEventsTracker.PlacementId.WATERMARK_OFF
            CREATION_LIMITS,
            CREATION_LIMITS_BTN_GENERATE_AGAIN,
            -> ISubscriptionEventsTracker.PlacementId.CREATION_LIMITS

            FULL_ONBOARDING -> ISubscriptionEventsTracker.PlacementId.FULL_ONBOARDING
            NO_REWARDED -> ISubscriptionEventsTracker.PlacementId.NO_REWARDED
        }
    }

    /**
     * haveTrial is true only when the SKU offers a trial and the repository says this SKU's trial
     * can still be used.
     */
    private fun trackProductPurchased(info: PurchaseInfo) {
        if (bannerId.isNotEmpty()) {
            val haveTrial = info.skuInfo.skuDetails.haveTrial && billingRepository.canUseTrial(info.sku)
            trackerSubscription.trackProductPurchased(bannerId, args.placementId.toAnalytic(), info.skuInfo.toPurchaseEventAnalytic(), haveTrial)
        }
    }

    /**
     * Keeps the order and count of options, and an option whose productId matches no known SKU
     * passes through unchanged. Plain options get the store price and its yearlyPriceByWeek value;
     * trial options get the price, trial eligibility and trial days.
     */
    private fun updateInjectDataOptions(options: List<InjectDataOption>): List<InjectDataOption> {
        return options.map { option ->
            val skuInfo = getSkuInfoById(option.productId)
            if (skuInfo == null) return@map option
            when (option) {
                is InjectDataOption.Option -> option.copy(
                    price = skuInfo.skuDetails.price,
                    yearlyPrice = skuInfo.skuDetails.price.yearlyPriceByWeek()
                )

                is InjectDataOption.OptionWithTrial -> option.copy(
                    price = skuInfo.skuDetails.price,
                    canUseTrial = billingRepository.canUseTrial(skuInfo.sku),
                    freeTrialDays = skuInfo.skuDetails.freeTrailPeriod.days
                )
            }
        }
    }

    /**
     * Lets the banner page switch to the native screen, using the same strategy action as
     * onBannerErrorState.
     */
    fun navigateToNativeDynamicSubscription() {
        strategy.navigateToNativeDynamicSubscription()
    }

    /**
     * Reinitialises the banner interactor before the strategy navigates away or back.
     */
    fun onAlertNoInternetConnectionClosed() {
        htmlBannersInteractor.init()
        strategy.onAlertNoInternetConnectionClosed()
    }

    override fun onBackPressed() {
        strategy.onBackPressed()
    }

    /**
     * Uses the id passed by the page, not the stored bannerId, and skips close tracking for an
     * empty id.
     */
    fun onBannerCloseClicked(bannerId: String) {
        if (bannerId.isNotEmpty()) {
            trackerSubscription.trackSubsScreenClosedByUser(bannerId, args.placementId.toAnalytic())
        }
        strategy.closeBanner()
    }

    fun onBannerErrorState() {
        strategy.navigateToNativeDynamicSubscription()
    }

    /**
     * Precondition: state must already be BannerContent; in Idle or Error the cast throws
     * ClassCastException.
     */
    fun onBannerReadyState() {
        val url = (_state.value as HtmlDynamicSubscriptionStateUi.BannerContent).url
        htmlBannersInteractor.setUrlPrecached(url)
    }

    /**
     * The id is stored even when it is empty or the user is premium; only display tracking is
     * skipped in those cases.
     */
    fun onBannerShown(bannerId: String) {
        this.bannerId = bannerId
        if (bannerId.isNotEmpty() && billingRepository.isPremium().not()) {
            trackerSubscription.trackSubsScreenDisplayed(bannerId, args.placementId.toAnalytic())
        }
    }

    /**
     * Premium users just close. For other users only a FAILURE result shows the sign-in alert; a
     * successful purchase is handled later by the purchase collectors.
     */
    fun onBuyProductClicked(productId: String) {
        if (billingRepository.isPremium()) {
            strategy.closeBanner()
        } else {
            if (billingRepository.subscribe(productId) == IBillingRepository.BuyProductResult.FAILURE) {
                showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
            }
        }
    }

    /**
     * Tracked only when both type and step are non-empty.
     */
    fun onOnboardingShown(type: String, step: String) {
        if (type.isNotEmpty() && step.isNotEmpty()) {
            trackerSubscription.trackOnboardingScreenDisplayed(type, step)
        }
    }

    fun onOpenSomeUrl(url: String) {
        navigateOpenUrl(url)
    }

    fun onUnknownEvent(eventName: String) {
        ud.a_2.a.b("${eventName}onUnknownEvent = ")
    }

    /**
     * Launched in a coroutine because emit suspends until collectors receive the event.
     * Subscriptions and inapps are filled separately with the same SKU lookup.
     */
    fun updateInjectData(data: InjectData) {
        viewModelScope.launch {
            val newData = data.copy(
                subscriptions = updateInjectDataOptions(data.subscriptions),
                inapps = updateInjectDataOptions(data.inapps)
            )

            _events.emit(HtmlDynamicSubscriptionEventUi.InjectDataUpdated(newData))
        }
    }

    /**
     * Placement-specific behaviour behind the view model's handlers. A null from getBannerUrl
     * becomes the Error state.
     */
    interface HtmlDynamicSubscriptionStrategy {

        fun closeBanner()
        fun closeBannerAfterPurchase()
        suspend fun getBannerUrl(): String?
        fun navigateToNativeDynamicSubscription()
        fun onAlertNoInternetConnectionClosed()
        fun onBackPressed()
    }

    /**
     * Declared inner so its methods can reach the view model's navigation and repositories.
     * Closing, with or without a purchase, marks onboarding as shown before navigating back, and
     * back press hides the app instead of leaving onboarding.
     */
    inner class OnboardingDynamicSubscriptionStrategy : HtmlDynamicSubscriptionStrategy {

        override fun closeBanner() {
            viewModelScope.launch {
                firstLaunchRepository.markOnboardingAsShown()
                navigateBack()
            }
        }

        override fun closeBannerAfterPurchase() {
            viewModelScope.launch {
                firstLaunchRepository.markOnboardingAsShown()
                navigateBack()
            }
        }

        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull { banners -> banners.onboarding }
        }

        /**
         * Falls back to native onboarding with source ONBOARDING, popping up to mainFragment. A
         * closed no-internet alert does the same with source SPLASH.
         */
        override fun navigateToNativeDynamicSubscription() {
            navigateTo(
                action = R.id.action_global_to_onboardingFragment,
                args = OnboardingFragment.buildArgs(
                    source = OnboardingArgs.Source.ONBOARDING
                ),
                popUpToAnyIds = R.id.mainFragment
            )
        }

        override fun onAlertNoInternetConnectionClosed() {
            navigateTo(
                action = R.id.action_global_to_onboardingFragment,
                args = OnboardingFragment.buildArgs(
                    source = OnboardingArgs.Source.SPLASH
                ),
                popUpToAnyIds = R.id.mainFragment
            )
        }

        override fun onBackPressed() {
            navigateHideApp()
        }
    }

    /**
     * Close, back and a closed no-internet alert reset the return target first. After a purchase
     * the reset is skipped because proceedAfterPurchase has already set backToScreenName.
     */
    inner class LimitsDynamicSubscriptionStrategy : HtmlDynamicSubscriptionStrategy {

        override fun closeBanner() {
            resetBackToScreenName()
            closeDynamicSubscriptionScreen()
        }

        override fun closeBannerAfterPurchase() {
            closeDynamicSubscriptionScreen()
        }

        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull { banners -> banners.limits }
        }

        /**
         * The native fallback always uses the CREATION_LIMITS placement with a back arrow, popping
         * up to mainFragment.
         */
        override fun navigateToNativeDynamicSubscription() {
            navigateTo(
                action = R.id.action_global_dynamicSubscriptionFragment,
                args = DynamicSubscriptionFragment.buildArgs(
                    placementId = DynamicSubscriptionArg.PlacementId.CREATION_LIMITS,
                    withBackArrow = true
                ),
                popUpToAnyIds = R.id.mainFragment
            )
        }

        override fun onAlertNoInternetConnectionClosed() {
            resetBackToScreenName()
            closeDynamicSubscriptionScreen()
        }

        override fun onBackPressed() {
            resetBackToScreenName()
            closeDynamicSubscriptionScreen()
        }
    }

    /**
     * When promisesResult is true, a completed purchase delivers BannerResult = true to the caller
     * instead of a plain back navigation.
     */
    inner class PremDynamicSubscriptionStrategy(
        private val promisesResult: Boolean = false,
    ) : HtmlDynamicSubscriptionStrategy {

        override fun closeBanner() {
            navigateBack()
        }

        override fun closeBannerAfterPurchase() {
            if (promisesResult) {
                navigateBackWithResult(
                    fragmentResultKey = FragmentResult.Key.BannerResult,
                    result = true
                )
            } else {
                navigateBack()
            }
        }

        /**
         * Reads the same limits banner as LimitsDynamicSubscriptionStrategy.
         */
        override suspend fun getBannerUrl(): String? {
            return htmlBannersInteractor.getBannerUrlWithLangOrNull { banners -> banners.limits }
        }

        /**
         * Opens the native screen with the mapped placement, passing the current HTML fragment id
         * and isInclusive = true.
         */
        override fun navigateToNativeDynamicSubscription() {
            navigateTo(
                fragmentActionId = R.id.action_global_dynamicSubscriptionFragment,
                args = DynamicSubscriptionFragment.buildArgs(
                    placementId = args.placementId.toNativeDynamicSubscriptionPlacementId(),
                    withBackArrow = true
                ),
                currentFragmentId = R.id.htmlDynamicSubscriptionFragment,
                isInclusive = true
            )
        }

        /**
         * Nothing in this strategy resets backToScreenName, so this returns to resultFragment only
         * if a purchase already set it; otherwise it navigates back.
         */
        override fun onAlertNoInternetConnectionClosed() {
            closeDynamicSubscriptionScreen()
        }

        override fun onBackPressed() {
            navigateBack()
        }
    }
}

/**
 * One-to-one mapping by name onto the native screen's placement enum.
 */
private fun HtmlDynamicSubscriptionArg.PlacementId.toNativeDynamicSubscriptionPlacementId(): DynamicSubscriptionArg.PlacementId =
    when (this) {
        HtmlDynamicSubscriptionArg.PlacementId.FULL_ONBOARDING -> DynamicSubscriptionArg.PlacementId.FULL_ONBOARDING
        HtmlDynamicSubscriptionArg.PlacementId.WATERMARK_OFF -> DynamicSubscriptionArg.PlacementId.WATERMARK_OFF
        HtmlDynamicSubscriptionArg.PlacementId.PRO_TAP -> DynamicSubscriptionArg.PlacementId.PRO_TAP
        HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS -> DynamicSubscriptionArg.PlacementId.CREATION_LIMITS
        HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN -> DynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN
        HtmlDynamicSubscriptionArg.PlacementId.REMOVE_ADS -> DynamicSubscriptionArg.PlacementId.REMOVE_ADS
        HtmlDynamicSubscriptionArg.PlacementId.NO_REWARDED -> DynamicSubscriptionArg.PlacementId.NO_REWARDED
    }
