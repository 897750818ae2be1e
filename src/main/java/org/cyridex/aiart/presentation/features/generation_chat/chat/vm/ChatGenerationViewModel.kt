/*
 * Decides how a chat image generation request proceeds: it runs the request, opens a subscription
 * banner, or starts a rewarded ad, depending on current availability. doGeneration stores the
 * request and reads availability once. The banner and remove-ads dialog report back through
 * onReceiveBannerLimitResult and onReceiveRemoveAdsResult, and the ad interactor reports back
 * through AdsCallbackListener. Each of these paths reuses the stored request when it ends in
 * executeGeneration. adsLoadingState becomes true when a rewarded ad is requested and false when a
 * listener callback stops the ad. Executor errors are shown as a generic alert, except blur and
 * NSFW failures.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.chat.IAdsChatInteractor
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.models.AdsType
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.dynamic.TagPackId
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

class ChatGenerationViewModel(
    val generationExecutorInteractor: IChatGenerationExecutorInteractor,
    private val adsChatInteractor: IAdsChatInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val getNumberOfResultsUseCase: IGetNumberOfResultsUseCase,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel(),
    IGeneration {

    internal var panel: IPanel? = null

    /**
     * Holds the last request passed to doGeneration, so that results arriving later (ad reward,
     * banner or dialog choice) can run it. It stays null until doGeneration is first called, and
     * while it is null those later results generate nothing.
     */
    private var params: IInferParams.Generation? = null

    /**
     * Set to true just before a rewarded ad is started, and back to false by stopAdLoading.
     */
    private val _adsLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val adsLoadingState: StateFlow<Boolean> = _adsLoadingState.asStateFlow()

    init {
        // The listener is registered at construction, before any doStart call in this class, so ad
        // outcomes are routed back into this ViewModel.
        adsChatInteractor.callbacks = AdsCallbackListener()
        collectStates()
    }

    private fun collectStates() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. Only Error states lead to any UI here.
            generationExecutorInteractor.state.collect { state ->
                when (state) {
                    IChatGenerationExecutorInteractor.State.Default,
                    IChatGenerationExecutorInteractor.State.Loading,
                    IChatGenerationExecutorInteractor.State.Success,
                    -> Unit
                    is IChatGenerationExecutorInteractor.State.Error -> {
                        // Blur and NSFW failures produce no alert from this collector. Any other
                        // throwable shows the SomeError alert.
                        when (state.throwable) {
                            is IGenerationInteractor.AllResultsBlurException -> {}

                            is IGenerationInteractor.NsfwException -> {}

                            else -> showAlertMessageDialog(AlertMessageUi.SomeError)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds GenerationOptions from the request and hands them to the executor. The result arrives
     * later through the state flow collected in collectStates, not as a return value.
     */
    private fun executeGeneration(params: IInferParams.Generation) {
        viewModelScope.launch {
            val styleServerId = StyleServerId(params.styleServerId)

            // A premium-style request asks for its result count under the limited-styles logic
            // type, so its count can differ from an ordinary style's.
            val logicType = if (params.isStylePrem) {
                IGetNumberOfResultsUseCase.LogicType.GENERATION_CHAT_LIMITED_STYLES
            } else {
                IGetNumberOfResultsUseCase.LogicType.GENERATION_CHAT
            }

            val countOfResults = getNumberOfResultsUseCase(logicType)

            val options = GenerationOptions(
                generationWay = GenerationWay.NEW_MICROSERVICES,
                type = Type.GENERATION,
                numberOfResults = countOfResults,

                positivePrompt = params.positivePrompt,
                negativePrompt = params.negativePrompt,

                positiveTagPackId = params.positiveTagPackId?.let { TagPackId(it) },
                negativeTagPackId = params.negativeTagPackId?.let { TagPackId(it) },

                isRisky = params.isRisky,
                styleId = styleServerId,

                inputImage = params.inputImage,
                imageMaskOptions = params.imageMaskOptions,
                aspectRatio = params.aspectRatio,
                strength = params.strength,
            )

            generationExecutorInteractor.launchGeneration(
                IChatGenerationExecutorInteractor.Options(
                    generationOptions = options,
                    place = IChatGenerationExecutorInteractor.Place.Chat,
                ),
            )
        }
    }

    override fun doGeneration(params: IInferParams.Generation) {
        this.params = params

        // The placement is picked before the coroutine starts, but only the
        // AvailableWithOneSpecialGeneration branch uses it.
        val placementId = if (isNonTrialEnabledUseCase()) {
            HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION_NON_TRIAL
        } else {
            HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION
        }

        viewModelScope.launch {
            // first() takes a single snapshot of availability, so a later change in availability
            // does not re-run this decision.
            when (val availability = generationAvailableInteractor.availabilityFlow.first()) {
                is Availability.AvailableByPrem, is Availability.AvailableWithoutAds -> {
                    executeGeneration(params)
                }

                is Availability.AvailableWithOneSpecialGeneration -> {
                    // The user's choice on this banner comes back through
                    // onReceiveBannerLimitResult, which reads the params stored above.
                    navigateTo(
                        action = R.id.action_global_to_dynamic_subscription_html,
                        args = HtmlDynamicBannerArg.buildArgs(placementId),
                    )
                }

                is Availability.AvailableWithAds -> {
                    // The loading flag is raised before the ad starts. The AdsCallbackListener
                    // callbacks lower it again through stopAdLoading.
                    _adsLoadingState.value = true
                    adsChatInteractor.doStart(AdsType.REWARDED)
                }

                // Nothing is shown or run, though the params stay stored.
                Availability.NotAvailable -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the ad interactor, which holds this ViewModel's inner listener as its callbacks.
        adsChatInteractor.doStop()
    }

    internal fun onReceiveBannerLimitResult(result: LimitResult) {
        // A result with no stored request is ignored.
        val params = params ?: return

        if (result is LimitResult.SuccessPurchase.NextStep) {
            executeGeneration(params)
        } else if (result is LimitResult.Canceled) {
            // On cancel, an interstitial is shown and the special-generation flag is cleared
            // before anything else. After that, only a non-premium-style request is generated; a
            // request with isStylePrem true ends here without output.
            viewModelScope.launch {
                adsInterstitialInteractor.doShowInterstitialAd()
                adsInterstitialInteractor.setAvailableOneSpecialGeneration(false)
                if (!params.isStylePrem) {
                    executeGeneration(params)
                }
            }
        }
    }

    fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        if (result is RemoveAdsResult.PurchaseBanner) {
            // Only OFFER and NEW_RESULT lead to a banner. Any other action leaves the result with
            // no effect.
            val placementId = when (result.action) {
                RemoveAdsResult.Action.OFFER -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                RemoveAdsResult.Action.NEW_RESULT -> HtmlDynamicBannerArg.PlacementId.NO_REWARDED
                else -> null
            }
            if (placementId != null) {
                navigateTo(
                    action = R.id.action_global_to_dynamic_subscription_html,
                    args = HtmlDynamicBannerArg.buildArgs(placementId),
                )
            }
        } else if (result is RemoveAdsResult.WatchAd) {
            // WatchAd repeats the AvailableWithAds path: raise the loading flag, then request a
            // rewarded ad again.
            viewModelScope.launch {
                _adsLoadingState.value = true
            }

            adsChatInteractor.doStart(AdsType.REWARDED)
        } else if (result is RemoveAdsResult.Cancel) {
            // Cancel needs no action
        }
    }

    inner class AdsCallbackListener : IAdsChatInteractor.ICallbacks {
        /**
         * Every callback that ends the ad attempt calls this first, which lowers the loading flag
         * and stops the ad interactor.
         */
        private fun stopAdLoading() {
            viewModelScope.launch {
                _adsLoadingState.value = false
            }
            adsChatInteractor.doStop()
        }

        override fun doRunGeneration() {
            stopAdLoading()
            // With no stored request, the ad is still stopped but no generation starts.
            executeGeneration(params ?: return)
        }

        override fun onAdHasBeenViewed() {
            // Only moves the interstitial deadline. Loading continues until another callback ends
            // the attempt.
            adsInterstitialInteractor.doUpdateNextDeadLineTime()
        }

        override fun onNowAdNotAvailable() {
            stopAdLoading()
            // Opens the remove-ads dialog tagged NEW_RESULT. If the user chooses PurchaseBanner
            // there, onReceiveRemoveAdsResult maps NEW_RESULT to the NO_REWARDED banner; if they
            // choose WatchAd, it retries the ad.
            navigateTo(
                R.id.action_generationChatFragment_to_removeAdsDialogFragment,
                args = RemoveAdsDialogFragment.buildNoAdsAtMoment(RemoveAdsResult.Action.NEW_RESULT),
            )
        }

        override fun onRewardedAdInterrupted() {
            stopAdLoading()
            // The stored request is kept, so a later WatchAd choice or a new doGeneration call can
            // still run it.
            showAlertMessageDialog(AlertMessageUi.RewardedAdInterrupted)
        }

        override fun onNetworkNotAvailable() {
            stopAdLoading()
            showAlertMessageDialog(AlertMessageUi.NoInternetConnectionGeneration)
        }

        override fun onSomeError(exception: Exception) {
            stopAdLoading()
            showAlertMessageDialog(AlertMessageUi.NoInternetConnectionGeneration)
        }
    }
}
