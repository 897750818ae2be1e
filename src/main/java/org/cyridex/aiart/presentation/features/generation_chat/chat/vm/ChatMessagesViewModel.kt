/*
 * Turns the chat's message stream into UI messages for the generation chat screen, and handles the
 * buttons and taps on those messages. Four coroutines start in init and run in viewModelScope.
 * They rebuild the message list whenever messages, premium status or generation availability
 * change. They also update the generate and favorites buttons and clear marked favorites when the
 * chat screen is shown. Tap handlers look up stored messages through the chat interactor and
 * either pass a generation request to the attached panel, save images to the gallery, or navigate.
 * The expanded state of request messages lives in expandedItemsSet, which both the toggle handler
 * and every rebuild read.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.text.SpanStyle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.chat.IChatInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.dynamic.TagPackId
import org.cyridex.aiart.models.toGenerationFile
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.GenerationFavoritesArgs
import org.cyridex.aiart.presentation.core.global_args.GenerationResultArgs
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.Error
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.ErrorWithAction
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.GenerationProgress
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.GenerationRequest
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.GenerationResult
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.GenerationResult.Image
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.Text
import org.cyridex.aiart.presentation.features.generation_chat.chat.Messages
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.BtnStateUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMarkedMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetCountFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetMessageItemFavoriteUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import kotlin.random.Random

class ChatMessagesViewModel(
    private val chatInteractor: IChatInteractor,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val analyticsInteractor: IGenerationAnalyticsInteractor,
    private val getCountFavoritesUseCase: IGetCountFavoritesUseCase,
    private val getMessageItemFavoriteUseCase: IGetMessageItemFavoriteUseCase,
    private val deleteMarkedMessageItemFromFavoritesUseCase: IDeleteMarkedMessageItemFromFavoritesUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel(),
    IChatMessages {

    /**
     * Every use goes through a safe call, so reuse and retry actions do nothing until a panel is
     * attached.
     */
    internal var panel: IPanel? = null

    // whether the favorites button is active
    private val _btnFavoritesState = MutableStateFlow(false)
    internal val btnFavoritesState = _btnFavoritesState.asStateFlow()

    // state of the generate button, derived from the generation availability
    private val _btnGenerateState = MutableStateFlow(
        BtnStateUi(),
    )
    internal val btnGenerateState = _btnGenerateState.asStateFlow()

    // emits a random value to request scrolling the chat to the end
    private val _scrollToDownFlow = MutableSharedFlow<Int?>()
    internal val scrollToDownFlow = _scrollToDownFlow.asSharedFlow()

    // chat messages shown in the ui
    private val _messagesState = MutableStateFlow(Messages(emptyList()))
    internal val messages = _messagesState.asStateFlow()

    /**
     * Set to true when a save starts and set back to false only by onAnimationSavingComplete,
     * never by the save coroutine itself.
     */
    private val _savingState = MutableStateFlow(false)
    val savingState = _savingState.asStateFlow()

    // keeps the ids of expanded GenerationRequest messages
    private val expandedItemsSet = mutableSetOf<Long>()

    /**
     * Each collector launches its own coroutine, so none of them blocks the ones started after it.
     */
    init {
        collectBtnGenerateState()
        collectMessages()
        collectFavoritesCount()
        collectChatScreen()
    }

    override fun doScrollToDown() {
        viewModelScope.launch {
            // The shared flow has no replay or buffer, so the value reaches only collectors active
            // at that moment and is dropped if none are. The random int makes each request a
            // distinct value.
            _scrollToDownFlow.emit(Random.nextInt())
        }
    }

    fun onAnimationSavingComplete() {
        viewModelScope.launch {
            _savingState.emit(false)
        }
    }

    /**
     * The id is looked up as a generation request in transitDataToPanel, so this only has an
     * effect for request messages.
     */
    internal fun onBtnReuseClicked(messageId: Long) {
        analyticsInteractor.trackBtnReuseClicked()

        transitDataToPanel(messageId)
    }

    internal fun onBtnSaveClicked(messageId: Long) {
        viewModelScope.launch {
            _savingState.emit(true)

            // Stops silently when the id does not belong to a generation result, leaving
            // savingState at true.
            val result = chatInteractor.getMessageGenerationResult(messageId) ?: return@launch

            // Fake placeholder files have no real image, so only real files are written to the
            // gallery, each stamped with the watermark drawable.
            result.generationFiles
                .filter { it.isFake.not() }
                .forEach {
                    prepareImageAndSaveInGalleryUseCase.invoke(
                        generationFile = it.toGenerationFile(),
                        imgWatermark = R.drawable.img_watermark,
                    )
                }

            // Analytics are reported with the request that produced the result, found through
            // messageRequestId, and are skipped if that request is gone.
            val reqFiles = chatInteractor.getMessageGenerationRequest(result.messageRequestId)
            reqFiles?.let { analyticsInteractor.trackBtnSaveClicked(it) }
        }
    }

    /**
     * Retries a failed generation as safe content: the original request is copied with an empty
     * positive prompt and the SFW tag pack, then the panel both receives it and starts generating.
     */
    internal fun onBtnSfwRetryClicked(messageId: Long) {
        viewModelScope.launch {
            val messageSfw =
                chatInteractor.getMessageErrorWithAction(messageId) ?: return@launch

            val requestNew = chatInteractor.getMessageGenerationRequest(messageSfw.messageRequestId)
                ?.copy(
                    positivePrompt = "",
                    positiveTagPackId = TagPackId.sfw().value,
                )
                ?: return@launch

            panel?.onReceiveMessageRequestForReuseAndDoGeneration(requestNew)
        }
    }

    fun onFavoritesClicked() {
        navigateTo(
            action = R.id.action_generationChatFragment_to_generationFavoritesFragment,
            args = GenerationFavoritesArgs.buildArgs(),
        )
    }

    internal fun onItemImageClicked(
        messageId: Long,
        fileId: String,
        fakeStatus: Image.FakeStatus,
    ) {
        // Blurred and ordinary images open the result screen. Locked fakes open the subscription
        // banner. Retry fakes ask the interactor to regenerate that file. Files still in progress
        // ignore the tap.
        when (fakeStatus) {
            Image.FakeStatus.IS_BLUR,
            Image.FakeStatus.UNKNOWN,
            -> navigateTo(
                action = R.id.action_generationChatFragment_to_generationResultFragment,
                args = GenerationResultArgs.buildArgs(
                    messageId = messageId,
                    fileId = fileId,
                ),
            )

            Image.FakeStatus.LOCKED -> navigateTo(
                action = R.id.action_global_to_dynamic_subscription_html,
                args = HtmlDynamicBannerArg.buildArgs(
                    isNonTrialEnabledUseCase()
                    .let {
                        // The banner placement depends on whether the non-trial offer is enabled.
                        if (it) HtmlDynamicBannerArg.PlacementId.PRO_TAP_NON_TRIAL
                        else HtmlDynamicBannerArg.PlacementId.PRO_TAP
                    },
                ),
            )

            Image.FakeStatus.RETRY -> chatInteractor.updateMessageGenerationResult(
                messageId = messageId,
                fileId = fileId,
            )

            Image.FakeStatus.IN_PROGRESS,
            -> Unit
        }
    }

    // toggles the expanded state of a GenerationRequest message
    internal fun onMessageExpandedChange(messageId: Long) {
        viewModelScope.launch {
            val oldState = _messagesState.value

            val newItems = oldState.items.map {
                if (it.id == messageId && it is GenerationRequest) {
                    val isExpand = it.isExpanded.not()

                    if (isExpand) {
                        expandedItemsSet.add(messageId)
                    } else {
                        expandedItemsSet.remove(messageId)
                    }

                    it.copy(isExpanded = isExpand)
                } else {
                    it
                }
            }

            _messagesState.emit(oldState.copy(newItems))
        }
    }

    /**
     * Unlike the SFW retry, this only fills the panel with the favorite's stored request and does
     * not start a generation.
     */
    override fun onReceiveMessageFavoriteId(favoriteMessageId: Long) {
        viewModelScope.launch {
            getMessageItemFavoriteUseCase.invoke(favoriteMessageId)
                ?.also { panel?.onReceiveMessageRequestForReuse(it.request) }
        }
    }

    override fun onReceiveRequestMessageId(messageId: Long) {
        transitDataToPanel(messageId)
    }

    // the favorites button is active when there is at least one favorite
    private fun collectFavoritesCount() {
        viewModelScope.launch {
            getCountFavoritesUseCase()
                .collect {
                    // A count of 0 disables the button; any positive count enables it.
                    _btnFavoritesState.emit(it > 0)
                }
        }
    }

    private fun collectMessages() {
        viewModelScope.launch {
            // combine emits only after all three flows have produced a value, then again on each
            // change of any of them. For example, with availability AvailableWithAds the retry
            // flag is false, so error messages get the video icon.
            combine(
                chatInteractor.getMessagesUpdate(),
                premiumInteractor.isPremiumFlow,
                generationAvailableInteractor
                    .availabilityFlow.distinctUntilChanged().map { av ->
                        when (av) {
                            // These three states count as free availability and map to true;
                            // ads-gated or unavailable generation maps to false.
                            Availability.AvailableByPrem,
                            is Availability.AvailableWithoutAds,
                            Availability.AvailableWithOneSpecialGeneration,
                            -> true

                            is Availability.AvailableWithAds,
                            Availability.NotAvailable,
                            -> false
                        }
                    },
            ) { messages, isSubscriptionStatus, isRetryImage ->
                messages.map { item ->
                    buildUi(
                        message = item,
                        expandedItemsSet = expandedItemsSet,
                        isPrem = isSubscriptionStatus,
                        isRetryImage = isRetryImage,
                    )
                }
            }.collect {
                _messagesState.emit(Messages(it))
            }
        }
    }

    private fun collectBtnGenerateState() {
        viewModelScope.launch {
            // Free states keep the default button. Ads-gated generation shows the video icon, and
            // unavailable generation shows the premium icon.
            generationAvailableInteractor
                .availabilityFlow.collect { availability ->
                    val newState = when (availability) {
                        is Availability.AvailableByPrem,
                        is Availability.AvailableWithoutAds,
                        is Availability.AvailableWithOneSpecialGeneration,
                        -> BtnStateUi()

                        is Availability.AvailableWithAds -> BtnStateUi(
                            icon = R.drawable.ic_video_32.toImageUi(),
                        )

                        is Availability.NotAvailable -> BtnStateUi(
                            icon = R.drawable.ic_prem_btn_generate.toImageUi(),
                        )
                    }

                    _btnGenerateState.emit(newState)
                }
        }
    }

    private fun collectChatScreen() {
        viewModelScope.launch {
            // collectLatest cancels the previous block when a new screen arrives, and the isActive
            // check skips the deletion if that already happened. Each time the chat screen becomes
            // current, marked favorites are deleted.
            trackerScreenNavigation.nowScreenFlow.collectLatest {
                if (it.type == ScreenType.GENERATION_CHAT && this.isActive) {
                    deleteMarkedMessageItemFromFavoritesUseCase()
                }
            }
        }
    }

    private fun buildUi(
        message: MessageItem,
        expandedItemsSet: Set<Long>,
        isPrem: Boolean,
        isRetryImage: Boolean,
    ): MessageUi {
        // Picks the UI variant from the message's data content; ids are always the stored
        // messageId so list updates keep item identity.
        return when (val dc = message.dataContent) {
            is MessageItem.Text -> Text(
                id = message.messageId,
                text = dc.text.toTextUi(),
            )

            is MessageItem.TextRich -> Text(
                id = message.messageId,
                text = dc.toModelUiAnnotatedString().toTextUi(),
            )

            is MessageItem.Error -> Error(
                id = message.messageId,
                text = dc.text.toTextUi(),
            )

            is MessageItem.ErrorWithAction -> ErrorWithAction(
                id = message.messageId,
                text = dc.text.toTextUi(),
                btnIcon = if (isRetryImage) {
                    // The reuse icon is shown when generation is freely available; otherwise the
                    // video icon signals that an ad is needed.
                    R.drawable.ic_reuse_24
                } else {
                    R.drawable.ic_video_32
                },
                btnText = R.string.btn_sfw_retry.toTextUi(),
            )

            is MessageItem.GenerationRequest -> GenerationRequest(
                id = message.messageId,
                positivePrompt = dc.positivePrompt,
                inputImage = dc.imageInitPath.toImageUi(),
                isExpanded = expandedItemsSet.contains(message.messageId),
            )

            is MessageItem.GenerationProgress -> GenerationProgress(
                id = message.messageId,
                startTimestamp = message.date.timeInMillis,
                params = dc.params.toModelUi(),
                numberOfResults = dc.numberOfResults,
            )

            is MessageItem.GenerationResult -> GenerationResult(
                id = message.messageId,
                images = dc.generationFiles.map { it.toModelUi(isPrem) },
            )
        }
    }

    // convert model item to model for ui(fake status)
    private fun MessageItem.GenerationResult.GenerationFile.toModelUi(
        isPrem: Boolean,
    ): Image {
        // The fake checks come before the blur check. For example, a fake file not in progress
        // gets RETRY for a premium user and LOCKED otherwise, while a real blurred file gets
        // IS_BLUR.
        return Image(
            id = id,
            image = selectedFilePatch.toImageLocalUi(),
            status = if (isFake) {
                when {
                    inProgress -> Image.FakeStatus.IN_PROGRESS
                    isPrem -> Image.FakeStatus.RETRY
                    else -> Image.FakeStatus.LOCKED
                }
            } else if (isBlur) {
                Image.FakeStatus.IS_BLUR
            } else {
                Image.FakeStatus.UNKNOWN
            },
        )
    }

    // convert model item to model for ui
    private fun MessageItem.GenerationProgress.Params.toModelUi(): GenerationProgress.Params {
        // A one-to-one mapping, so a new Params value must be added here and in the UI enum.
        return when (this) {
            MessageItem.GenerationProgress.Params.SHORT -> GenerationProgress.Params.SHORT
            MessageItem.GenerationProgress.Params.LONG -> GenerationProgress.Params.LONG
        }
    }

    private fun MessageItem.TextRich.toModelUiAnnotatedString(): AnnotatedString {
        // Each span colours the characters from start up to end in text. parseColor throws
        // IllegalArgumentException for a colour string it cannot parse, which would fail the whole
        // rebuild.
        return AnnotatedString(
            text = text,
            spanStyles = spans.map {
                Range(
                    item = SpanStyle(
                        color = Color(android.graphics.Color.parseColor(it.color)),
                    ),
                    start = it.start,
                    end = it.end,
                )
            },
        )
    }

    /**
     * Passes the stored request for this message id to the panel without starting a generation;
     * nothing happens if the id is not a request or no panel is attached.
     */
    private fun transitDataToPanel(messageId: Long) {
        viewModelScope.launch {
            chatInteractor.getMessageGenerationRequest(messageId)
                ?.also { panel?.onReceiveMessageRequestForReuse(it) }
        }
    }
}
