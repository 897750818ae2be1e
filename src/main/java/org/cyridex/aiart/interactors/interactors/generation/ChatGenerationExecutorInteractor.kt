/*
 * Runs image generations requested from the chat and writes each outcome into stored chat
 * messages. launchGeneration sends a Chat place to doGenerationByChat, which stores a request
 * message and a progress message, calls generationInteractor.generation with callbackListener,
 * then turns the progress message into a result or an error and emits a State. A Message place
 * goes to doGenerationByMessage, which regenerates one file inside an existing result message. On
 * construction, the init block resolves progress messages left in storage by asking the repository
 * for their status by record id. The listener adjusts the free and no-ads generation counts, and
 * both paths report success or failure to the trackers.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.Feature.CHAT
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.chat.IMessageHelperInteractor
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.Options
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.Place.Chat
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.Place.Message
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.State
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor.AllResultsBlurException
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor.IGenerationCallbacks
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor.NsfwException
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor.TooManyRequestsException
import org.cyridex.aiart.interactors.interactors.generation.executor.Executor
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageItem.GenerationProgress.GenerationType.IMAGE_2_IMAGE
import org.cyridex.aiart.models.chat.MessageItem.GenerationProgress.GenerationType.TEXT_2_IMAGE
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult
import org.cyridex.aiart.models.chat.MessageType
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import java.time.LocalTime
import java.util.Calendar

/**
 * Builds its collaborators once per instance. Properties and the init block run in declaration
 * order, so the text templates exist before the startup check reads them, while callbackListener
 * is set only later in construction.
 */
@Suppress("LongParameterList")
class ChatGenerationExecutorInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val generationInteractor: IGenerationInteractor,
    private val mesHelper: IMessageHelperInteractor,
    private val generationRepository: IGenerationRepository,
    private val messageRepository: IMessageRepository,
    private val dateRepository: IDateRepository,
    private val premiumRepository: IPremiumRepository,
    private val resourcesRepository: IResourcesRepository,
    private val trackerInteractor: IGenerationAnalyticsInteractor,
    private val tracker: IGenerationEventsTracker,
) : IChatGenerationExecutorInteractor {

    /**
     * Chat requests run through jobInConcurrent, and launchGeneration limits them by reading
     * nowExecuteConcurrentJobCount. Message regenerations run through jobInEnqueue and are not
     * counted against that limit.
     */
    private val executor = Executor(
        scopesProvider.io,
    )

    /**
     * Must stay above the init block: the coroutine launched there reads errorRequestsFailed and
     * could otherwise find this property still null.
     */
    private val textResTemplates = TextResTemplates()

    /**
     * Has no replay and no buffer, so a State emitted while nobody collects is dropped, and emit
     * waits until every current collector has taken the value.
     */
    private val _states = MutableSharedFlow<State>()
    override val state = _states.asSharedFlow()

    init {
        doCheckMessageInProgressAndUpdateWithLatestStatus()
    }

    /**
     * Finishes generations whose progress message is still stored, for example after the process
     * was restarted while a request was running.
     */
    private fun doCheckMessageInProgressAndUpdateWithLatestStatus() {
        scopesProvider.io.launch {
            val messages = messageRepository.getMessagesByType(MessageType.GENERATION_PROGRESS)
            if (messages.isNotEmpty()) {
                messages.forEach { message ->
                    val messageData = message.dataContent
                    // Messages whose data is not GenerationProgress are skipped.
                    if (messageData is MessageItem.GenerationProgress) {
                        val generationType = messageData.generationType
                        val recordId = messageData.recordId
                        // A progress message without a record id has nothing to poll and is left
                        // unchanged.
                        if (recordId != null) {
                            // Each message gets its own coroutine, so a slow status call for one
                            // message does not hold up the others.
                            scopesProvider.io.launch {
                                // This timestamp is used only by the error branch; the success
                                // branch reads a fresh time after the status call returns.
                                val timestamp = dateRepository.getCurrentDateAndTime()
                                // Any generation type other than the two handled here throws
                                // inside this child coroutine, which ends that message's check
                                // without updating it.
                                val result = when (generationType) {
                                    TEXT_2_IMAGE -> generationRepository.checkText2ImageGenerationStatus(
                                        recordId = recordId,
                                    )

                                    IMAGE_2_IMAGE -> generationRepository.checkImage2ImageGenerationStatus(
                                        recordId = recordId,
                                    )

                                    else -> throw IllegalArgumentException("Unknown generation type: $generationType")
                                }
                                // getOrThrow below runs only after isSuccess, so it returns the
                                // files and does not throw.
                                if (result.isSuccess) {
                                    // The fake result count is fixed at 3 here, while the live
                                    // chat path takes it from numberOfResults.fakeResults.
                                    mesHelper.updateMessageToGenerationResult(
                                        messageRequestId = messageData.messageRequestId,
                                        updateMessageId = message.messageId,
                                        generationFiles = result.getOrThrow(),
                                        fakeCount = 3,
                                        timestamp = dateRepository.getCurrentDateAndTime(),
                                    )
                                } else {
                                    // Any failed status check turns the progress message into the
                                    // requests-failed error text.
                                    mesHelper.updateMessageToError(
                                        updateMessageId = message.messageId,
                                        text = textResTemplates.errorRequestsFailed,
                                        timestamp = timestamp,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a new prompt typed in the chat. The request and progress messages are created before
     * generation starts, so the chat shows the request at once.
     */
    private fun doGenerationByChat(
        generationOptions: GenerationOptions,
    ) {
        executor.jobInConcurrent {
            // cfgScale and steps from the repository replace whatever the caller set. The copy is
            // what gets stored and sent, but success tracking below receives the caller's original
            // options.
            val cfgScale = generationRepository.getCfgScale()
            val steps = generationRepository.getSteps()
            val generationOptionsSend = generationOptions.copy(
                cfgScale = cfgScale,
                steps = steps,
            )

            // The helper's returned list is read positionally: element 0 becomes the request
            // message id and element 1 the progress message to update. A list with fewer than two
            // elements throws here.
            val (messageRequestId, messageId) = generationOptionsSend.let { requestOptions ->
                mesHelper.insertGenerationRequestMessage(
                    options = requestOptions,
                    timestamp = dateRepository.getCurrentDateAndTime(),
                ).let { it[0] to it[1] }
            }

            // Start of the duration measured in trackGenerationSuccess.
            val startingTime = dateRepository.getCurrentTime()
            // Passing the progress message id lets the generation update that message while it
            // runs; callbackListener adjusts the generation counts.
            val result = generationInteractor.generation(
                options = generationOptionsSend,
                listener = callbackListener,
                messageToUpdateId = messageId,
            )

            // Both branches store the outcome in the message before emitting, so collectors that
            // react to the State can read the updated message.
            result.fold(
                onSuccess = {
                    // tracker
                    trackGenerationSuccess(startingTime, generationOptions)

                    if (it.find { it.isBlur } != null) {
                        // Sent in addition to the success event when at least one returned file is
                        // blurred.
                        tracker.trackNsfwResultBlurred(
                            feature = CHAT,
                            prompt = generationOptions.positivePrompt,
                        )
                    }

                    mesHelper.updateMessageToGenerationResult(
                        messageRequestId = messageRequestId,
                        updateMessageId = messageId,
                        generationFiles = it,
                        fakeCount = generationOptionsSend.numberOfResults.fakeResults,
                        timestamp = dateRepository.getCurrentDateAndTime(),
                    )

                    _states.emit(State.Success)
                },
                onFailure = { throwable ->
                    // tracker
                    trackGenerationFailed(throwable, generationOptionsSend)

                    val isUsedSfwTagPack = generationOptionsSend.negativeTagPackId?.isSfw == true

                    updateMessageToError(
                        updateMessageId = messageId,
                        messageRequestId = messageRequestId,
                        throwable = throwable,
                        isUsedSfwTagPack = isUsedSfwTagPack,
                        timestamp = dateRepository.getCurrentDateAndTime(),
                    )

                    _states.emit(State.Error(throwable))
                },
            )
            // The lambda's last expression is the Result, which is handed back to jobInConcurrent.
            result
        }
    }

    /**
     * Regenerates a single file of an existing result message. The options are sent as given: no
     * cfgScale or steps override and no new request message.
     */
    private fun doGenerationByMessage(
        generationOptions: GenerationOptions,
        place: Message,
    ) {
        executor.jobInEnqueue {
            // Start of the duration measured in trackGenerationSuccess.
            val startingTime = dateRepository.getCurrentTime()
            val result = generationInteractor.generation(
                options = generationOptions,
                listener = callbackListener,
                messageToUpdateId = place.messageId,
            )

            // In both branches, a null from getLastStateMessageResult exits the whole job through
            // return@jobInEnqueue. That skips the message update and the State emission. Only the
            // first returned file is used, so an empty result list stores a null file, the same as
            // a failure.
            result.fold(
                onSuccess = {
                    // tracker
                    trackGenerationSuccess(startingTime, generationOptions)

                    val messageData = mesHelper.getLastStateMessageResult(
                        place.messageId,
                        place.fileId,
                    ) ?: return@jobInEnqueue

                    val newFile = it.getOrNull(0)?.toMessageData()

                    mesHelper.updateMessageResultFile(
                        message = messageData.message,
                        messageData = messageData.messageData,
                        oldFile = messageData.oldFile,
                        newFile = newFile,
                    )
                    _states.emit(State.Success)
                },
                onFailure = { throwable ->
                    // tracker
                    trackGenerationFailed(throwable, generationOptions)

                    val messageData = mesHelper.getLastStateMessageResult(
                        place.messageId,
                        place.fileId,
                    ) ?: return@jobInEnqueue

                    mesHelper.updateMessageResultFile(
                        message = messageData.message,
                        messageData = messageData.messageData,
                        oldFile = messageData.oldFile,
                        newFile = null,
                    )
                    _states.emit(State.Error(throwable))
                },
            )
        }
    }

    /**
     * Launched on the io scope because launchGeneration is not a suspend function; the caller does
     * not wait for the insert.
     */
    private fun insertMessageError4RequestInMoment() {
        scopesProvider.io.launch {
            mesHelper.insertErrorMessage(
                text = textResTemplates.error4RequestInMoment,
                timestamp = dateRepository.getCurrentDateAndTime(),
            )
        }
    }

    /**
     * Chooses the premium or free wording from isPremium at call time and places the error after
     * the given in-progress message.
     */
    @Suppress("UnusedPrivateMember")
    private suspend fun insertMessageErrorResultsHaveBlur(
        messageInProgressId: Long,
    ) {
        val errorMessage = if (premiumRepository.isPremium) {
            textResTemplates.errorResultHaveBlurPrem
        } else {
            textResTemplates.errorResultHaveBlurFree
        }
        mesHelper.insertErrorMessageAfterResultRequest(
            text = errorMessage,
            messageId = messageInProgressId,
        )
    }

    /**
     * Called by generationInteractor during a run to keep the user's generation balance in step
     * with the outcome.
     */
    private val callbackListener = object : IGenerationCallbacks {
        // A blurred result credits a no-ads generation instead of consuming one.
        override suspend fun onHasResultBlur() {
            // add no ads to user
            addNoAdsGeneration()
        }

        // A failed result credits a no-ads generation in the same way as a blurred one.
        override suspend fun onFailedResult() {
            // add no ads to user
            addNoAdsGeneration()
        }

        // Free generations are used up first; a no-ads generation is reduced only when no free one
        // remains, and nothing changes if neither remains.
        override suspend fun onSuccessResults() {
            // reduce generations
            if (generationRepository.hasFreeGeneration()) {
                generationRepository.reduceOneFreeGeneration()
            } else if (generationRepository.hasNoAdsGeneration()) {
                generationRepository.reduceNoAdsGeneration()
            }
        }

        private suspend fun addNoAdsGeneration() {
            // The credit is added only when the user has neither free nor no-ads generations, so
            // repeated blurred or failed results add nothing while any generation remains.
            if (!generationRepository.hasFreeGeneration() && !generationRepository.hasNoAdsGeneration()) {
                generationRepository.addNoAdsGeneration()
            }
        }
    }

    /**
     * Copies a repository file into the chat message model, unwrapping the id through value.
     */
    private fun GenerationFile.toMessageData() =
        GenerationResult.GenerationFile(
            id = id.value,
            name = name,
            isBlur = isBlur,
            filePath = filePath,
            filePathUpScaled = filePathUpScaled,
            isUpScaledSelected = isUpScaledSelected,
        )

    /**
     * NSFW rejections go to a dedicated event with the prompt and style server id. Every other
     * failure goes to the generic event, with the throwable's toString as its reason.
     */
    private fun trackGenerationFailed(
        throwable: Throwable,
        options: GenerationOptions,
    ) {
        if (throwable is NsfwException) {
            tracker.trackNsfwException(
                feature = CHAT,
                prompt = options.positivePrompt,
                styleServerId = options.styleId.value,
            )
        } else {
            trackerInteractor.trackGenerationFailed(CHAT, throwable.toString(), options)
        }
    }

    private suspend fun trackGenerationSuccess(
        timeFrom: LocalTime,
        generationOptions: GenerationOptions,
    ) {
        // Read after the generation and message work finished, so the measured span covers
        // everything between startingTime and this call.
        val timeTo = dateRepository.getCurrentTime()

        // LocalTime.minusNanos wraps past midnight, so a run from 23:59:58 to 00:00:03 gives
        // 00:00:05. A run from 10:00:03 to 10:01:10 gives 00:01:07, and its second of day is 67.
        val timeSpent = timeTo.minusNanos(timeFrom.toNanoOfDay())

        // toSecondOfDay drops the fractional second, so a span of 00:00:05.9 is reported as 5.
        trackerInteractor.trackGenerationSuccess(CHAT, timeSpent.toSecondOfDay(), generationOptions)
    }

    /**
     * Maps the failure type to the error text written into the progress message. The caller does
     * not use the returned Long.
     */
    private suspend fun updateMessageToError(
        updateMessageId: Long,
        messageRequestId: Long,
        throwable: Throwable,
        isUsedSfwTagPack: Boolean,
        timestamp: Calendar,
    ): Long {
        return when (throwable) {
            is NsfwException -> {
                // update original
                mesHelper.updateMessageToError(
                    updateMessageId = updateMessageId,
                    text = textResTemplates.errorNsfwWord,
                    timestamp = timestamp,
                )
            }

            is AllResultsBlurException -> {
                // When the negative tag pack is marked SFW, the error has no action. Otherwise the
                // retry variant also receives messageRequestId, so the action stays linked to the
                // original request.
                if (isUsedSfwTagPack) {
                    // update original
                    mesHelper.updateMessageToError(
                        updateMessageId = updateMessageId,
                        text = textResTemplates.errorExplicitContent,
                        timestamp = timestamp,
                    )
                } else {
                    // update original
                    mesHelper.updateMessageToErrorWithAction(
                        updateMessageId = updateMessageId,
                        messageRequestId = messageRequestId,
                        text = textResTemplates.errorExplicitContentWithRetry,
                        timestamp = timestamp,
                    )
                }
            }

            is TooManyRequestsException -> {
                // update original
                mesHelper.updateMessageToError(
                    updateMessageId = updateMessageId,
                    text = textResTemplates.errorTooManyRequests,
                    timestamp = timestamp,
                )
            }

            else -> {
                // Unrecognised failures turn the message into plain text showing the oops template
                // instead of an error message.
                mesHelper.updateMessageToText(
                    updateMessageId = updateMessageId,
                    text = textResTemplates.oops,
                    timestamp = timestamp,
                )
            }
        }
    }

    /**
     * Entry point. It returns at once, and the work continues in executor jobs.
     */
    override fun launchGeneration(options: Options) {
        when (val place = options.place) {
            is Chat -> {
                // When four chat jobs are already counted, a fifth chat request gets only the
                // error message and no generation starts.
                if (executor.nowExecuteConcurrentJobCount >= MAX_COUNT_MESSAGE_IN_PARALLEL) {
                    insertMessageError4RequestInMoment()
                    return
                }
                doGenerationByChat(options.generationOptions)
            }

            is Message -> {
                // Message regenerations bypass the parallel limit.
                doGenerationByMessage(options.generationOptions, place)
            }
        }
    }

    /**
     * An inner class so that it can read the outer resourcesRepository. Each text is read once,
     * when the instance is created, so later changes in the repository are not picked up.
     */
    inner class TextResTemplates {
        val oops = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_OOPS)
        val errorNsfwWord = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_NSFW_WORD)
        val errorExplicitContent = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_EXPLICIT_CONTENT)
        val errorExplicitContentWithRetry = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_EXPLICIT_CONTENT_WITH_RETRY)
        val errorTooManyRequests = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_TOO_MANY_REQUESTS)
        val error4RequestInMoment = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_4_REQUESTS_IN_MOMENT)
        val errorResultHaveBlurFree = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_RESULTS_HAVE_BLUR_FREE)
        val errorResultHaveBlurPrem = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_RESULTS_HAVE_BLUR_PREM)
        val errorRequestsFailed = resourcesRepository.getResourceText(ResTextName.CHAT_MESSAGE_ERROR_REQUESTS_FAILED)
    }

    /**
     * Limit compared with nowExecuteConcurrentJobCount in launchGeneration.
     */
    companion object {
        // max 4 message in parallel
        private const val MAX_COUNT_MESSAGE_IN_PARALLEL = 4
    }
}
