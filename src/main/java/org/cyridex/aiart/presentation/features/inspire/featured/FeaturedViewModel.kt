/*
 * Turns the prompt loading status and prompt list into a screen state, and runs the "try this
 * prompt" path for featured prompts. A tap stores the prompt in _currentPrompt and also opens the
 * subscription screen when the prompt is premium. Each time the premium status or the selection
 * changes, the selection is checked against the premium status; an allowed prompt starts a wait
 * for the main screen. When the main screen is current, the chat opens with the prompt text and
 * the selection is cleared.
 */
package org.cyridex.aiart.presentation.features.inspire.featured

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker.ContentType.FEATURED_IMAGE
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker.Source.MAIN_SCREEN
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker.InspireType
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.COMMON_ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.ERROR
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.LOADING
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState.NEED_LOAD
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor.PromptData
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor.PromptInfoData
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType.MAIN
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio.RATIO_1_1
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi.SomeError
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.PREVIEW_PAID_STYLES
import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.features.inspire.featured.FeaturedStateUi.Default
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi
import org.cyridex.aiart.presentation.features.inspire.item.item_featured.InspireFeaturedItemFragment
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import unnamed.GenerationChatArg.InsertPrompt
import unnamed.toBundle

class FeaturedViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val promptsDataInteractor: IPromptsDataInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val trackerInspire: IInspireEventsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerContent: IContentEventsTracker,
) : BaseViewModel() {

    /**
     * Only one screen wait runs at a time; usePromptScreenFlow cancels this job before replacing
     * it, and onCleared cancels it too.
     */
    private var nowScreenFlowJob: Job? = null

    private val _promptsState = MutableStateFlow<FeaturedStateUi>(Default)
    val promptsState = _promptsState.asStateFlow()

    /**
     * Holds a tapped prompt that has not yet been turned into a chat. A null value is ignored
     * downstream, so clearing it ends the request.
     */
    private val _currentPrompt = MutableStateFlow<FeaturedPromptUi?>(null)

    init {
        collectPrompts()
        collectSelectedPrompt()
    }

    private fun collectPrompts() {
        viewModelScope.launch {
            combine(
                promptsDataInteractor.statusUpdatePrompts,
                promptsDataInteractor.prompts,
            ) { statusUpdateData, promptsData ->
                when {
                    // While loading, the placeholder state is shown even if a cached list exists.
                    statusUpdateData == NEED_LOAD || statusUpdateData == LOADING -> {
                        FeaturedStateUi.Default
                    }

                    else -> {
                        when {
                            // A non-empty list beats an error status; for example, ERROR with
                            // three cached prompts still shows those three prompts.
                            promptsData.isNotEmpty() -> {
                                FeaturedStateUi.Features(promptsData.map { it.toModelUi() })
                            }

                            statusUpdateData == ERROR || statusUpdateData == COMMON_ERROR -> {
                                FeaturedStateUi.Error
                            }

                            else -> {
                                // When loading has finished, the list is empty and there is no
                                // error, the lambda exits before also, so the previous state
                                // stays.
                                return@combine
                            }
                        }
                    }
                }.also { _promptsState.value = it }
            }.collect()
        }
    }

    private fun collectSelectedPrompt() {
        viewModelScope.launch {
            // Because premium status is one input, a premium prompt left pending by a non-premium
            // user is used as soon as isPremium turns true.
            combine(
                premiumInteractor.isPremiumFlow,
                _currentPrompt,
            ) { isPremium, promptUi ->
                if (promptUi == null) return@combine

                // A failed lookup already shows an error dialog, so the prompt is dropped here.
                // The click event is tracked on every emission that passes this line, including
                // ones caused by premium changes.
                val promptWithInfo = getPromptWithInfo(promptUi.id) ?: return@combine
                trackerInspire.trackTryThisPromptClicked(
                    "",
                    promptWithInfo.prompt,
                    InspireType.FEATURED,
                )

                // A premium prompt with a non-premium user matches neither branch and stays
                // pending.
                when {
                    promptUi.isPrem && isPremium -> usePrompt(promptUi)
                    !promptUi.isPrem -> usePrompt(promptUi)
                }
            }.collect()
        }
    }

    /**
     * Callers only check for null, because the error dialog is raised here.
     */
    private suspend fun getPromptWithInfo(promptId: String): PromptInfoData? {
        return promptsDataInteractor
            .getPromptWithInfo(promptId)
            .also { if (it == null) showAlertMessageDialog(SomeError) }
    }

    /**
     * Maps the preview path to a remote image and titleStyle to the title; id, originalStyle and
     * isPrem are copied as they are.
     */
    private fun PromptData.toModelUi() = FeaturedPromptUi(
        id = id,
        image = previewPath.toImageRemoteUi(),
        title = titleStyle,
        originalStyle = originalStyle,
        isPrem = isPrem,
    )

    private fun usePrompt(item: FeaturedPromptUi) {
        usePromptScreenFlow(item)
    }

    // Waits until the main screen is current, then opens the chat once and stops collecting.
    private fun usePromptScreenFlow(item: FeaturedPromptUi) {
        // Cancelling the older wait keeps two taps from both opening the chat.
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = viewModelScope.launch {
            // With collectLatest, a new screen value cancels a lookup still running for the
            // previous one.
            trackerScreenNavigation.nowScreenFlow.collectLatest { nowScreen ->
                val promptWithInfo = getPromptWithInfo(item.id)
                if (
                    nowScreen.type == MAIN &&
                    isActive &&
                    promptWithInfo != null
                ) {

                    // Navigation and clearing the selection are posted to the main thread's queue.
                    Handler(Looper.getMainLooper())
                        .post {
                            navigateTo(
                                action = R.id.action_mainFragment_to_generationChatFragment,
                                args = InsertPrompt(
                                    positivePrompt = promptWithInfo.prompt,
                                    negativePrompt = "",
                                    styleId = item.originalStyle,
                                    aspectRatio = RATIO_1_1,
                                ).toBundle(),
                            )
                            // Clearing the selection stops later premium changes from starting
                            // this path again.
                            _currentPrompt.value = null
                        }

                    // The collectLatest block has no scope of its own, so cancel and isActive act
                    // on the launched job.
                    cancel()
                }
            }
        }
    }

    fun getImageLoader() = imageLoaderProvider.featuredImageLoader

    override fun onCleared() {
        nowScreenFlowJob?.cancel()

        super.onCleared()
    }

    /**
     * Opens the detail screen for this prompt id without storing a selection.
     */
    fun onItemPromptClick(item: FeaturedPromptUi) {
        trackerContent.trackContentClicked(FEATURED_IMAGE, MAIN_SCREEN)
        navigateTo(
            action = R.id.action_mainFragment_to_inspireFeaturedItemFragment,
            args = InspireFeaturedItemFragment.buildArgs(item.id),
        )
    }

    /**
     * The selection is stored before any navigation, so a premium prompt can proceed once a
     * subscription makes isPremium true.
     */
    fun onTryThisPromptClicked(itemUi: FeaturedPromptUi) {
        trackerContent.trackContentClicked(FEATURED_IMAGE, MAIN_SCREEN)

        viewModelScope.launch {
            _currentPrompt.value = itemUi

            // This paywall navigation depends only on isPrem. For a user who is already premium,
            // the combine in collectSelectedPrompt also uses the prompt.
            if (itemUi.isPrem) {
                navigateTo(
                    action = R.id.action_global_to_dynamic_subscription_html,
                    args = HtmlDynamicBannerArg.buildArgs(PREVIEW_PAID_STYLES),
                )
            }
        }
    }

    /**
     * The new status and list arrive through the flows that collectPrompts combines.
     */
    fun retryLoadContent() {
        promptsDataInteractor.retryLoadContent()
    }
}
