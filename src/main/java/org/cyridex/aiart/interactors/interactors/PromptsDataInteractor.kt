/*
 * Turns dynamic prompt entries into display data by joining them with generation styles, and
 * tracks the loading status of that prompt content. The status starts at NEED_LOAD.
 * startLoadContent refreshes the prompts from a MetaContent and then sets LOADED or ERROR.
 * setCommonErrorLoadContent stores a retry callback and sets COMMON_ERROR. retryLoadContent
 * chooses its path from the current status: under COMMON_ERROR it hands off to the stored
 * callback, and otherwise it fetches meta content itself and calls startLoadContent.
 */
package org.cyridex.aiart.interactors.interactors

import formatters.PercentFormatter
import kotlinx.coroutines.flow.Flow
import logging.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor.PromptData
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor.PromptInfoData
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IDynamicPromptsRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository

class PromptsDataInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val dynamicPromptsRepository: IDynamicPromptsRepository,
    private val resourcesRepository: IResourcesRepository,
    private val metaContentRepository: IMetaContentRepository,
) : IPromptsDataInteractor {

    /**
     * Written only by setCommonErrorLoadContent and read only by retryLoadContent while the status
     * is COMMON_ERROR; while it is null, that retry branch calls nothing.
     */
    private var commonRetryContent: CommonRetryContent? = null

    private val _statusUpdatePrompts: MutableStateFlow<ContentUpdateState> =
        MutableStateFlow(ContentUpdateState.NEED_LOAD)
    override val statusUpdatePrompts: StateFlow<ContentUpdateState> =
        _statusUpdatePrompts
            .asStateFlow()

    override suspend fun getPromptWithInfo(promptId: String): PromptInfoData? {
        return withContext(dispatchersProvider.io) {
            // A failed meta content result or an unknown prompt id both end the lookup with null
            // instead of throwing.
            val content = metaContentRepository.getMetaContent()
                .getOrNull() ?: return@withContext null
            val info = dynamicPromptsRepository.getPromptWithInfo(promptId, content)
                ?: return@withContext null
            val percentText = resourcesRepository.getResourceText(ResTextName.PERCENT)
            PromptInfoData(
                id = info.prompt.id,
                originalStyle = info.prompt.styleId.value,
                prompt = info.info.prompt,
                chance = PercentFormatter.format(
                    info.info.chanceOfGoodResult,
                    percentText,
                ),
            )
        }
    }

    /**
     * Because this is a getter, each read builds a new combined flow. That flow emits again
     * whenever either the prompt list or the style list changes.
     */
    override val prompts: Flow<List<PromptData>> get() =
        combine(
            dynamicPromptsRepository.promptsUpdate,
            generationDataInteractor.dynamicStyles,
        ) { prompts, styles ->
            val stylesById = styles.associateBy { it.serverId }
            // A prompt whose styleId matches no style's serverId is dropped. For example, three
            // prompts with one unknown style give a list of two entries.
            prompts.mapNotNull promptsMap@{ prompt ->
                val style = stylesById[prompt.styleId] ?: return@promptsMap null
                // The percent text is read once for each kept prompt, inside the mapping. When
                // prompt.info is null, the entry's info is null too.
                val percentText = resourcesRepository.getResourceText(ResTextName.PERCENT)
                PromptData(
                    id = prompt.id,
                    previewPath = prompt.previewPath,
                    originalStyle = style.serverId.value,
                    titleStyle = style.title,
                    isPrem = style.isPrem,
                    info = prompt.info?.let { info ->
                        PromptInfoData(
                            id = prompt.id,
                            originalStyle = prompt.styleId.value,
                            prompt = info.prompt,
                            chance = PercentFormatter.format(
                                info.chanceOfGoodResult,
                                percentText,
                            ),
                        )
                    },
                )
            }
        }

    override fun retryLoadContent() {
        when (_statusUpdatePrompts.value) {
            // Under COMMON_ERROR this branch does not touch the meta content repository.
            ContentUpdateState.COMMON_ERROR -> commonRetryContent?.startLoadingContent()
            else -> {
                // An exception from getOrThrow is caught and sets ERROR. On success, the final
                // status is set later by the coroutine that startLoadContent launches.
                scopesProvider.io.launch {
                    try {
                        val metaContent = metaContentRepository.getMetaContent().getOrThrow()
                        startLoadContent(metaContent)
                    } catch (e: Exception) {
                        Logger2.logError(e.stackTraceToString())
                        _statusUpdatePrompts.value =
                            ContentUpdateState.ERROR
                    }
                }
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        // The assignments run in a launched coroutine, so the status may not yet be COMMON_ERROR
        // when this call returns.
        scopesProvider.io.launch {
            // The callback is stored before the status changes, so a retry made after COMMON_ERROR
            // appears finds it in place.
            commonRetryContent = commonRetry
            _statusUpdatePrompts.value =
                ContentUpdateState.COMMON_ERROR
        }
    }

    override fun startLoadContent(metaContent: MetaContent) {
        scopesProvider.io.launch {
            val result = dynamicPromptsRepository.updateDynamicPrompts(metaContent)

            // Only the failure flag of the Result decides the status; its value and exception are
            // not used.
            if (result.isFailure) {
                _statusUpdatePrompts.value =
                    ContentUpdateState.ERROR
            } else {
                _statusUpdatePrompts.value =
                    ContentUpdateState.LOADED
            }
        }
    }
}
