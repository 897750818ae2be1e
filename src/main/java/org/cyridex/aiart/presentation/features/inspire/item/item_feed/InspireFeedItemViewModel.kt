/*
 * Supplies the feed pager with paged prompts that start at the tapped picture, and handles copy
 * and try for any page. The start position is found once from the preview path and kept in the
 * saved state. The feed paging flow is cached in the view model scope and combined with the
 * dynamic styles. The interactor builds prompts from both, which are mapped to UI models and
 * published in a container. A try on a premium prompt by a non-premium user stores that prompt as
 * pending and opens the paywall, and a watcher emits the chat action once premium turns on.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker.InspireType
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor.PromptData
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio.RATIO_1_1
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptsContainer
import org.cyridex.aiart.presentation.features.inspire.item.NavigationUiAction
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import unnamed.GenerationChatArg.InsertPrompt

/**
 * Pages through the inspire feed one prompt at a time, starting at the picture that was tapped.
 */
class InspireFeedItemViewModel(
    private val args: InspireFeedItemArgs,
    private val savedStateHandle: SavedStateHandle,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val feedInspireScreenInteractor: IFeedInspireScreenInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val copyTextUseCase: ICopyTextUseCase,
    private val trackerInspire: IInspireEventsTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel() {

    /**
     * Replaced as a whole on every new paging data, which the screen turns into feed items.
     */
    private val _promptsState = MutableStateFlow(FeaturedPromptsContainer())
    val promptsState = _promptsState.asStateFlow()

    /**
     * Seeded with the current synchronous premium value, so the first frame already has the right
     * button state on every page.
     */
    val isPremiumState = premiumInteractor.isPremiumFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, premiumInteractor.isPremium)

    /**
     * With no replay, an action emitted without a collector is lost, hence the subscriber wait in
     * the pending path. The single buffer slot lets tryEmit go through without suspending.
     */
    private val _navigationActionState = MutableSharedFlow<NavigationUiAction>(extraBufferCapacity = 1)
    val navigationActionState: SharedFlow<NavigationUiAction> = _navigationActionState.asSharedFlow()

    /**
     * Prompt whose "try" waits for the paywall.
     */
    private val pendingPrompt = MutableStateFlow<FeaturedPromptUi?>(null)

    init {
        collectFeed()
        collectPendingPrompt()
    }

    private fun collectFeed() {
        viewModelScope.launch {
            // The opened position is looked up once and kept, so a recreated screen starts there too.
            val initialKey = savedStateHandle.get<Int>(KEY_INITIAL_KEY)
                ?: feedInspireScreenInteractor.getPositionByPath(args.previewPath)
                    .also { savedStateHandle[KEY_INITIAL_KEY] = it }

            // cachedIn keeps the feed flow's loaded pages in the view model scope. combine runs
            // getPrompts again whenever either the feed or the dynamic styles emit, and
            // collectLatest drops an update still in progress when a newer combination arrives.
            combine(
                feedInspireScreenInteractor.getFeedInspireFlow(initialKey).cachedIn(viewModelScope),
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

    private fun collectPendingPrompt() {
        viewModelScope.launch {
            // Clearing pendingPrompt first re-runs this combine with null, which does nothing, so
            // one premium change uses the prompt once. Waiting for a subscriber keeps the action
            // from being dropped before the fragment is collecting again.
            combine(premiumInteractor.isPremiumFlow, pendingPrompt) { isPremium, prompt ->
                if (prompt != null && isPremium) {
                    pendingPrompt.value = null
                    _navigationActionState.subscriptionCount.first { it > 0 }
                    usePrompt(prompt)
                }
            }.collect()
        }
    }

    /**
     * The feed data's id is turned into the string id that the UI model and the trackers use.
     */
    private fun PromptData.toModelUi() = FeaturedPromptUi(
        id = id.toString(),
        image = previewPath.toImageRemoteUi(),
        title = titleStyle,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        originalStyle = originalStyle,
        isPrem = isPrem,
    )

    /**
     * Builds the same chat insert as the featured screen: the item's positive and negative
     * prompts, its original style and a fixed 1:1 ratio.
     */
    private fun usePrompt(item: FeaturedPromptUi) {
        _navigationActionState.tryEmit(
            NavigationUiAction.NavigateToChatScreen(
                InsertPrompt(
                    positivePrompt = item.positivePrompt,
                    negativePrompt = item.negativePrompt,
                    styleId = item.originalStyle,
                    aspectRatio = RATIO_1_1,
                )
            )
        )
    }

    fun getImageLoader() = imageLoaderProvider.feedImageLoader

    fun onBackClicked() {
        navigateBack()
    }

    /**
     * Acts on the item of the page where the click happened, not on any stored selection.
     */
    fun onCopyPromptClicked(item: FeaturedPromptUi) {
        trackerInspire.trackPromptCopyClicked("", item.id)
        copyTextUseCase(item.positivePrompt)
    }

    fun onTryThisPromptClicked(item: FeaturedPromptUi) {
        trackerInspire.trackTryThisPromptClicked("", item.id, InspireType.FEED)

        // Premium is read synchronously at click time. The placement is the non-trial one when
        // that use case reports it is enabled.
        if (item.isPrem && !premiumInteractor.isPremium) {
            // Kept in memory for the life of this view model. Unlike the featured screen, the use
            // then waits only for premium and a collector, not for this screen to be current
            // again.
            pendingPrompt.value = item
            navigateTo(
                action = R.id.action_global_to_dynamic_subscription_html,
                args = HtmlDynamicBannerArg.buildArgs(
                    if (isNonTrialEnabledUseCase()) PREVIEW_PAID_STYLES_NON_TRIAL else PREVIEW_PAID_STYLES
                ),
            )
        } else {
            usePrompt(item)
        }
    }

    private companion object {
        const val KEY_INITIAL_KEY = "key_initial_key"
    }
}
