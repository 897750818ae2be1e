/*
 * Keeps a chat of generation messages: it seeds an empty chat with greeting messages, trims stored
 * generation images when their disk size passes a limit, and exposes message lookups and update
 * streams. It also re-runs or upscales individual results. Work that writes to storage is launched
 * on the IO scope from the scopes provider, so the public update methods return at once. Storage
 * is delegated to the message and image repositories. Regeneration is handed to the generation
 * executor with a target message and file, so the new result lands back in the same place.
 */
package org.cyridex.aiart.interactors.interactors.chat

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.dynamic.TagPackId
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.TextRichRes
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository

internal class ChatInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val mesHelper: IMessageHelperInteractor,
    private val generationExecutorInteractor: IChatGenerationExecutorInteractor,

    private val generationRepository: IGenerationRepository,
    private val messageRepository: IMessageRepository,
    private val premRepository: IPremiumRepository,
    private val dateRepository: IDateRepository,
    private val resourcesRepository: IResourcesRepository,
    private val langRepository: ILangRepository,
    private val imageRepository: IImageRepository,
    private val debugRepository: IDebugRepository,
) : IChatInteractor {

    /**
     * Both jobs are launched on the IO scope and run concurrently, so neither waits for the other
     * to finish.
     */
    init {
        insertPredefinedMessages()
        doCheckCacheLimitAndRemoveOldMessagesIfReached()
    }

    /**
     * Deletes messages in batches, along with the image files they reference, until the measured
     * generation-art size drops below the limit.
     */
    private fun doCheckCacheLimitAndRemoveOldMessagesIfReached() {
        scopesProvider.io.launch {
            // The debug flag lowers the limit from 1024 MB to 100 MB, so trimming can be exercised
            // with a small cache.
            val sizeMbMax = if (debugRepository.isSmallCacheEnabled()) {
                MAX_SIZE_GENERATION_ARTS_MB_DEBUG
            } else {
                MAX_SIZE_GENERATION_ARTS_MB
            }

            val cacheSizeGenArtsMb = imageRepository.getGenerationArtsFilesSizeMb()
            // With 900 MB stored and the 1024 MB limit, nothing is deleted.
            if (cacheSizeGenArtsMb < sizeMbMax) {
                return@launch
            }

            // Each pass takes at most PART_FOR_REMOVAL (10) messages; an empty batch ends the loop
            // even if the size is still over the limit.
            var messages = messageRepository.messages(count = PART_FOR_REMOVAL)
            while (true) {
                if (messages.isEmpty()) {
                    return@launch
                }
                val messageIds = mutableListOf<Long>()
                val filePaths = mutableListOf<String>()
                messages.forEach { message ->
                    messageIds.add(message.messageId)
                    when (val dataContent = message.dataContent) {
                        is MessageItem.GenerationRequest -> {
                            // A request owns its init image and, when masked, both the mask file
                            // and the image-with-mask file.
                            dataContent.imageInitPath?.let { filePaths.add(it) }
                            dataContent.imageOptions?.let {
                                filePaths.add(it.inputMaskPath)
                                filePaths.add(it.imageWithMaskPath)
                            }
                        }

                        is MessageItem.GenerationResult -> {
                            // Fake files are skipped; for each real file both the original path
                            // and the upscaled path are deleted when present.
                            val files = dataContent.generationFiles
                                .filter { !it.isFake }
                                .map { it.filePath to it.filePathUpScaled }

                            filePaths.addAll(files.map { it.first })
                            filePaths.addAll(files.mapNotNull { it.second })
                        }

                        else -> {
                            /*no-op*/
                        }
                    }
                }

                // Files are deleted before the message rows, which are the only record of these
                // paths.
                imageRepository.deleteFilesByPaths(filePaths)
                messageRepository.deleteMessagesByIds(messageIds)

                // The loop ends once the measured size falls below the limit, or when no messages
                // are left to remove.
                if (imageRepository.getGenerationArtsFilesSizeMb() < sizeMbMax) {
                    return@launch
                } else {
                    // If deleting a batch does not bring the size under the limit, the next batch
                    // is fetched and the loop repeats.
                    messages = messageRepository.messages(count = PART_FOR_REMOVAL)
                }
            }
        }
    }

    private fun insertPredefinedMessages() {
        scopesProvider.io.launch {
            // The greeting is seeded only into an empty store, so it appears once and never
            // duplicates an existing chat.
            if (messageRepository.getCountMessages() != 0) {
                return@launch
            }

            val templates = MessageResTemplates(resourcesRepository)

            val isPremium = premRepository.isPremium
            // Only the current free-generation count is read, and later changes are not followed.
            val freeGenerationCount = generationRepository.freeGenerationCountFlow().first()
            val lang = langRepository.getSelectedLang()
            val predefinedMessages = templates.getPredefinedMessages(
                isPremium = isPremium,
                noAdsGenerationsCount = freeGenerationCount,
                isLangEn = lang == Lang.EN,
            )
            for (res in predefinedMessages) {
                // Each message, including the first, waits 650 ms, so four messages take about 2.6
                // s to appear.
                delay(DELAY_SHOW_PREDEFINED_MESSAGE_MS)

                // The time is read after the delay, so every seeded message gets its own later
                // timestamp.
                val currentDateAndTime = dateRepository.getCurrentDateAndTime()
                mesHelper.insertTextRichMessage(
                    textRich = res,
                    timestamp = currentDateAndTime,
                )
            }
        }
    }

    override suspend fun getMessageErrorWithAction(
        messageId: Long
    ): MessageItem.ErrorWithAction? {
        // getOrNull turns a failed lookup into null for the caller.
        return messageRepository.getMessageErrorWithAction(messageId).getOrNull()
    }

    override suspend fun getMessageGenerationRequest(
        messageId: Long
    ): MessageItem.GenerationRequest? {
        return messageRepository.getMessageGenerationRequest(messageId).getOrNull()
    }

    override suspend fun getMessageGenerationResult(
        messageId: Long
    ): MessageItem.GenerationResult? {
        return messageRepository.getMessageGenerationResult(messageId).getOrNull()
    }

    override fun getMessageGenerationResultFlow(
        messageId: Long
    ): Flow<MessageItem.GenerationResult?> {
        return messageRepository.getMessageGenerationResultFlow(messageId)
    }

    /**
     * flowOn moves the upstream repository work onto the IO dispatcher, while collectors keep
     * their own context.
     */
    override fun getMessagesUpdate() = messageRepository
        .messagesUpdates()
        .flowOn(context = dispatchersProvider.io)

    override fun updateMessageGenerationResult(
        messageId: Long,
        fileId: String
    ) {
        // The helper switches the result file back to in-progress and returns the request it came
        // from. A null return means there is nothing to regenerate, so no generation is started.
        scopesProvider.io.launch {
            val newRequest = mesHelper
                .updateMessageResultToProgressAndReturnRequest(
                    messageId = messageId,
                    fileId = fileId,
                )
                ?: return@launch

            // Place.Message ties the new generation to this message and file, so its output
            // replaces that file's entry.
            val options = IChatGenerationExecutorInteractor.Options(
                generationOptions = newRequest.toGenerationOptions(),
                place = IChatGenerationExecutorInteractor.Place.Message(
                    messageId = messageId,
                    fileId = fileId,
                ),
            )
            generationExecutorInteractor.launchGeneration(options)
        }
    }

    override fun updateMessageResultFileUpScale(
        messageId: Long,
        fileId: String,
        filePathUpScaled: String,
    ) {
        // Records the upscaled file path for one result file, stamped with the current time.
        scopesProvider.io.launch {
            val currentDateAndTime = dateRepository.getCurrentDateAndTime()
            mesHelper.updateMessageResultFileUpScale(
                messageId = messageId,
                fileId = fileId,
                filePathUpScaled = filePathUpScaled,
                timestamp = currentDateAndTime,
            )
        }
    }

    override fun updateMessageResultFileUpScaleSelected(
        messageId: Long,
        fileId: String,
        isUpScaledSelected: Boolean,
    ) {
        // Uses the same helper as the path update, passing only the selection flag so the choice
        // between original and upscaled display is stored.
        scopesProvider.io.launch {
            val currentDateAndTime = dateRepository.getCurrentDateAndTime()
            mesHelper.updateMessageResultFileUpScale(
                messageId = messageId,
                fileId = fileId,
                isUpScaledSelected = isUpScaledSelected,
                timestamp = currentDateAndTime,
            )
        }
    }

    /**
     * Resolves the four annotated greeting texts once, when it is constructed, and picks from them
     * for each call.
     */
    class MessageResTemplates(
        res: IResourcesRepository,
    ) {
        private val hello: CharSequence = res.getResourceWithAnnotations(ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_1_HELLO)
        private val example: CharSequence = res.getResourceWithAnnotations(ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_2_EXAMPLE)
        private val freeGenerations: CharSequence = res.getResourceWithAnnotations(ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_3_FREE_GENERATIONS)
        private val attention: CharSequence = res.getResourceWithAnnotations(ResTextNameWithAnnotations.CHAT_MESSAGE_DEFINED_4_ATTENTION)

        fun getPredefinedMessages(
            isPremium: Boolean,
            noAdsGenerationsCount: Int,
            isLangEn: Boolean,
        ): List<TextRichRes> {
            // Hello and example are always included. For a non-premium user with 5 free
            // generations and a non-English language, the list holds 4 messages. For a premium
            // English user it holds 2.
            return buildList {
                add(hello)
                add(example)

                // PREM
                if (!isPremium && noAdsGenerationsCount > 0) {
                    // The count is substituted into the template with String.format, which drops
                    // the resource's annotations for this message; a count of 0 omits it.
                    add(
                        String.format(
                            freeGenerations.toString(),
                            noAdsGenerationsCount,
                        )
                    )
                }

                // ENG
                if (!isLangEn) {
                    // Added for every language other than English.
                    add(attention)
                }
            }.map { TextRichRes.spannableStringToRichText(it) }
        }
    }

    companion object {
        /**
         * Size limits are in megabytes and are compared with the value from
         * getGenerationArtsFilesSizeMb.
         */
        private const val MAX_SIZE_GENERATION_ARTS_MB = 1024L
        private const val MAX_SIZE_GENERATION_ARTS_MB_DEBUG = 100L
        /**
         * Batch size used by each cleanup pass.
         */
        private const val PART_FOR_REMOVAL = 10

        private const val DELAY_SHOW_PREDEFINED_MESSAGE_MS = 650L
    }

    /**
     * Rebuilds generation options from a stored request for a single regeneration. Type is always
     * GENERATION and a missing isRisky becomes false. cfgScale and steps are converted with toInt,
     * so a value of 7.5 becomes 7. Stored paths are wrapped as local image sources.
     */
    private fun MessageItem.GenerationRequest.toGenerationOptions(): GenerationOptions = GenerationOptions(
        type = Type.GENERATION,
        numberOfResults = NumberOfResults(1, 0),
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        positiveTagPackId = positiveTagPackId?.let(::TagPackId),
        negativeTagPackId = negativeTagPackId?.let(::TagPackId),
        isRisky = isRisky ?: false,
        styleId = styleId.let(::StyleServerId),
        aspectRatio = aspectRatio,
        cfgScale = cfgScale?.let { CfgScale(it.toInt()) },
        steps = steps?.let { Steps(it.toInt()) },
        inputImage = imageInitPath?.let { ImageSource.Local(it) },
        imageMaskOptions = imageOptions?.let {
            // The mask is re-sent from the same files the cleanup deletes, so it depends on those
            // files still existing.
            ImageMaskOptions(
                imageWithMask = ImageSource.Local(it.imageWithMaskPath),
                imageMask = ImageSource.Local(it.inputMaskPath),
                shapes = it.shapes,
            )
        },
        strength = strength,
    )
}
