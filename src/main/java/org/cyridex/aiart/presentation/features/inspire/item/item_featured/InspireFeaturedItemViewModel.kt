/*
 * Loads one featured prompt by id, exposes it with a matching button state, and turns "try this
 * prompt" into a navigation action that the fragment forwards to the chat screen. The prompt comes
 * from the interactor's prompt list, and its info is fetched on demand when the list entry lacks
 * it. If the prompt is premium and the user is not, a try sets a saved pending flag and opens the
 * paywall. A second coroutine watches premium status, that flag and the prompt; once all three
 * hold and this screen is current again, it emits the action once. Copy hands the prompt text to
 * the copy use case.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_featured

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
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
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker.InspireType
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType.INSPIRE_FEATURED_ITEM
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio.RATIO_1_1
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi.SomeError
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES_NON_TRIAL
import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.features.inspire.item.BtnStateUi
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi
import org.cyridex.aiart.presentation.features.inspire.item.NavigationUiAction
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import unnamed.GenerationChatArg.InsertPrompt

/**
 * Full view of one featured prompt: picture, prompt text with copy, and "try this prompt", which
 * for a premium prompt goes through the paywall first.
 */
class InspireFeaturedItemViewModel(
    private val args: InspireFeaturedItemArgs,
    private val savedStateHandle: SavedStateHandle,
    private val imageLoaderProvider: IImageLoaderProvider,
    private val promptsDataInteractor: IPromptsDataInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val copyTextUseCase: ICopyTextUseCase,
    private val trackerInspire: IInspireEventsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel() {

    /**
     * Stays null until the prompt with the argument id is found and its info is available. The
     * screen and the click handlers both treat null as not loaded.
     */
    private val _promptState = MutableStateFlow<FeaturedPromptUi?>(null)
    val promptState = _promptState.asStateFlow()

    /**
     * Starts eagerly as Available, so the button renders before premium status or the prompt
     * arrive. It turns NotAvailable only for a premium prompt and a non-premium user, e.g. isPrem
     * true with isPremium false. A null prompt stays Available.
     */
    val btnState = combine(premiumInteractor.isPremiumFlow, _promptState) { isPremium, prompt ->
        if (prompt?.isPrem == true && !isPremium) BtnStateUi.NotAvailable() else BtnStateUi.Available
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BtnStateUi.Available)

    /**
     * With no replay, an emission made while nobody collects is dropped, which is why the paywall
     * path waits for subscriptionCount above zero. The one extra buffer slot lets tryEmit succeed
     * without suspending while the fragment is collecting.
     */
    private val _navigationActionState = MutableSharedFlow<NavigationUiAction>(extraBufferCapacity = 1)
    val navigationActionState: SharedFlow<NavigationUiAction> = _navigationActionState.asSharedFlow()

    /**
     * The single pending-use watcher. Starting a new one cancels the old, so repeated triggers
     * never run two watchers at once.
     */
    private var nowScreenFlowJob: Job? = null

    init {
        loadPrompt()
        collectPendingPrompt()
    }

    private fun loadPrompt() {
        viewModelScope.launch {
            // Runs on every emission of the prompt list. A list without the id is skipped and
            // leaves the state as it was, while a found prompt rebuilds the UI model, so later
            // list updates refresh the screen.
            promptsDataInteractor.prompts.collect { prompts ->
                val prompt = prompts.firstOrNull { it.id == args.promptId } ?: return@collect
                // Uses the info bundled with the prompt when present and otherwise asks the
                // interactor for it. A null result shows the generic error dialog and keeps the
                // previous state.
                val info = prompt.info ?: promptsDataInteractor.getPromptWithInfo(prompt.id)
                if (info == null) {
                    showAlertMessageDialog(SomeError)
                    return@collect
                }
                _promptState.value = FeaturedPromptUi(
                    id = prompt.id,
                    image = prompt.previewPath.toImageRemoteUi(),
                    title = prompt.titleStyle,
                    positivePrompt = info.prompt,
                    chance = info.chance,
                    originalStyle = info.originalStyle,
                    isPrem = prompt.isPrem,
                )
            }
        }
    }

    // A "try" that waits for the paywall survives process death in the saved state.
    private fun collectPendingPrompt() {
        viewModelScope.launch {
            // Re-evaluated whenever any of the three inputs changes. Clearing the saved flag later
            // makes this emit again with isPending false, which does nothing.
            combine(
                premiumInteractor.isPremiumFlow,
                savedStateHandle.getStateFlow(KEY_PENDING_TRY, false),
                _promptState,
            ) { isPremium, isPending, prompt ->
                if (isPending && prompt != null && isPremium) usePromptScreenFlow(prompt)
            }.collect()
        }
    }

    /**
     * Navigation is deferred until the tracked current screen is this one again. Premium turning
     * on while the paywall is still shown therefore does not fire the action early.
     */
    private fun usePromptScreenFlow(item: FeaturedPromptUi) {
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = viewModelScope.launch {
            trackerScreenNavigation.nowScreenFlow.collectLatest { nowScreen ->
                if (nowScreen.type == INSPIRE_FEATURED_ITEM && isActive) {
                    // Waits for the fragment's collector, then clears the saved flag before
                    // emitting, so a later premium or prompt change cannot start a second use.
                    // cancel then ends this launched job and stops listening to screen changes.
                    _navigationActionState.subscriptionCount.first { it > 0 }
                    savedStateHandle[KEY_PENDING_TRY] = false
                    usePrompt(item)
                    cancel()
                }
            }
        }
    }

    /**
     * Both entry points end here. The chat insert always uses a 1:1 aspect ratio and the prompt's
     * original style.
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

    fun getImageLoader() = imageLoaderProvider.featuredImageLoader

    fun onBackClicked() {
        navigateBack()
    }

    fun onCopyPromptClicked() {
        val item = _promptState.value ?: return
        trackerInspire.trackPromptCopyClicked("", item.id)
        copyTextUseCase(item.positivePrompt)
    }

    /**
     * Premium is read synchronously from the interactor at click time. The paywall placement is
     * the non-trial one when that use case reports it is enabled.
     */
    fun onTryThisPromptClicked() {
        val item = _promptState.value ?: return
        trackerInspire.trackTryThisPromptClicked("", item.id, InspireType.FEATURED)

        if (item.isPrem && !premiumInteractor.isPremium) {
            // The flag is set before navigating, so the pending try is kept in the saved state
            // even if the process dies while the paywall is open.
            savedStateHandle[KEY_PENDING_TRY] = true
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

    override fun onCleared() {
        nowScreenFlowJob?.cancel()
        super.onCleared()
    }

    private companion object {
        const val KEY_PENDING_TRY = "key_pending_try"
    }
}
