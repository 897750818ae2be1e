/*
 * Backs the feed tab on the main screen. At start it combines the cached paged feed with the
 * dynamic styles into a prompts container. It also watches a pending prompt against premium
 * status. Choosing a prompt stores it as pending, and a premium prompt for a free user first opens
 * the subscription banner. Once the prompt is usable, a job waits until the main screen is current
 * and a collector is subscribed. It then emits one NavigateToChatScreen action, clears the pending
 * prompt and stops.
 */
package org.cyridex.aiart.presentation.features.inspire.feed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker.ContentType.FEED_IMAGE
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker.Source.MAIN_SCREEN
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker.InspireType
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor.PromptData
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType.MAIN
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio.RATIO_1_1
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES
import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptsContainer
import org.cyridex.aiart.presentation.features.inspire.item.NavigationUiAction
import org.cyridex.aiart.presentation.features.inspire.item.item_feed.InspireFeedItemFragment
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toPath
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import unnamed.GenerationChatArg.InsertPrompt

/**
 * Feed tab of the main screen: the paged inspire feed, filtered to the styles the app knows, and
 * the "try this prompt" flow that hands a prompt to the chat screen.
 */
class FeedViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val feedInspireScreenInteractor: IFeedInspireScreenInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val trackerInspire: IInspireEventsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerContent: IContentEventsTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel() {

    /**
     * The pending handoff job; starting a new handoff cancels the previous one, so only the latest
     * prompt is delivered.
     */
    private var nowScreenFlowJob: Job? = null

    private val _promptsState = MutableStateFlow(FeaturedPromptsContainer())
    val promptsState = _promptsState.asStateFlow()

    /**
     * One-shot actions: a shared flow without replay, so a handled action does not fire again when
     * the screen resumes.
     */
    private val _navigationActionState = MutableSharedFlow<NavigationUiAction>(extraBufferCapacity = 1)
    val navigationActionState: SharedFlow<NavigationUiAction> = _navigationActionState.asSharedFlow()

    /**
     * The prompt chosen but not yet handed over; it is null when nothing is pending and is set
     * back to null after delivery.
     */
    private val _currentPrompt = MutableStateFlow<FeaturedPromptUi?>(null)

    init {
        collectFeed()
        collectSelectedPrompt()
    }

    private fun collectFeed() {
        viewModelScope.launch {
            // cachedIn keeps loaded pages in viewModelScope, so combining and re-collecting do not
            // reload the feed. getPrompts runs again whenever the feed or the dynamic styles emit.
            combine(
                feedInspireScreenInteractor.getFeedInspireFlow().cachedIn(viewModelScope),
                generationDataInteractor.dynamicStyles,
            ) { feed, styles ->
                feedInspireScreenInteractor
                    .getPrompts(feed, styles)
                    .map { it.toModelUi() }
            }.collectLatest { pagingData ->
                _promptsState.value = FeaturedPromptsContainer(pagingData)
            }
        }
    }

    private fun collectSelectedPrompt() {
        viewModelScope.launch {
            // A premium prompt waits here until the user is premium (e.g. after the paywall).
            combine(
                premiumInteractor.isPremiumFlow,
                _currentPrompt,
            ) { isPremium, promptUi ->
                if (promptUi == null) return@combine
                // A null prompt does nothing, so clearing it after delivery does not trigger
                // another handoff. Because premium status is part of the combine, a premium prompt
                // waiting on the paywall goes through as soon as isPremiumFlow turns true.
                if (!promptUi.isPrem || isPremium) usePromptScreenFlow(promptUi)
            }.collect()
        }
    }

    private fun PromptData.toModelUi() = FeaturedPromptUi(
        id = id.toString(),
        image = previewPath.toImageRemoteUi(),
        title = titleStyle,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        originalStyle = originalStyle,
        isPrem = isPrem,
    )

    // Waits until the main screen is current, then hands the prompt over once.
    private fun usePromptScreenFlow(item: FeaturedPromptUi) {
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = viewModelScope.launch {
            // Restarts on every screen change; the handoff happens only while MAIN is the current
            // screen type.
            trackerScreenNavigation.nowScreenFlow.collectLatest { nowScreen ->
                if (nowScreen.type == MAIN && isActive) {
                    // A shared flow without replay drops values emitted while nobody collects, so
                    // this suspends until the screen subscribes.
                    _navigationActionState.subscriptionCount.first { it > 0 }
                    _navigationActionState.emit(
                        NavigationUiAction.NavigateToChatScreen(
                            InsertPrompt(
                                positivePrompt = item.positivePrompt,
                                negativePrompt = item.negativePrompt,
                                styleId = item.originalStyle,
                                aspectRatio = RATIO_1_1,
                            )
                        )
                    )
                    // Clearing the pending prompt stops it from being sent again. cancel() then
                    // ends this launched job, so the screen flow is no longer watched.
                    _currentPrompt.value = null
                    cancel()
                }
            }
        }
    }

    fun getImageLoader() = imageLoaderProvider.feedImageLoader

    override fun onCleared() {
        nowScreenFlowJob?.cancel()

        super.onCleared()
    }

    fun onItemPromptClick(item: FeaturedPromptUi) {
        trackerContent.trackContentClicked(FEED_IMAGE, MAIN_SCREEN)
        trackerInspire.trackOpenPreview("", item.id)
        navigateTo(
            action = R.id.action_mainFragment_to_inspireItemFragment,
            args = InspireFeedItemFragment.buildArgs(item.image.toPath().orEmpty()),
        )
    }

    fun onTryThisPromptClicked(itemUi: FeaturedPromptUi) {
        trackerContent.trackContentClicked(FEED_IMAGE, MAIN_SCREEN)
        trackerInspire.trackTryThisPromptClicked("", itemUi.id, InspireType.FEED)

        viewModelScope.launch {
            // Stored before the premium check. A free prompt or a premium user is therefore
            // delivered at once through collectSelectedPrompt, and any other prompt waits until
            // the user turns premium.
            _currentPrompt.value = itemUi

            // If the user leaves the banner without subscribing, nothing clears the prompt here.
            // It stays pending until another choice replaces it or the user becomes premium.
            if (itemUi.isPrem && !premiumInteractor.isPremium) {
                // The banner placement depends on whether the non-trial option is enabled.
                val placementId = if (isNonTrialEnabledUseCase()) {
                    HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
                } else {
                    PREVIEW_PAID_STYLES
                }
                navigateTo(
                    action = R.id.action_global_to_dynamic_subscription_html,
                    args = HtmlDynamicBannerArg.buildArgs(placementId),
                )
            }
        }
    }
}
