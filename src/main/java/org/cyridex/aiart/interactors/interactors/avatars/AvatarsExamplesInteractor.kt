/*
 * Turns avatar example categories and single examples from the repositories into the interactor's
 * view data, and tracks one load status for the examples content. Category flows combine
 * repository category updates with the small pack styles list so each example gets an avatar
 * count. Single examples are resolved through meta content fetched on demand, and any missing
 * piece yields null. Loading runs in the IO scope: startLoadContent sets LOADED or ERROR from the
 * repository update result. retryLoadContent either hands off to the CommonRetryContent stored by
 * setCommonErrorLoadContent or refetches meta and language content itself.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarExampleCategory
import org.cyridex.aiart.models.avatar.AvatarExampleContainer
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository

internal class AvatarsExamplesInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val avatarExamplesRepository: IAvatarExamplesRepository,
    private val avatarSmallPackStylesRepository: IAvatarSmallPackStylesRepository,
    private val langRepository: ILangRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
) : IAvatarsExamplesInteractor {

    /**
     * Written only by setCommonErrorLoadContent and read by retryLoadContent when the status is
     * COMMON_ERROR.
     */
    private var commonRetryContent: CommonRetryContent? = null

    /**
     * Starts at NEED_LOAD and is written only inside this class; callers see the read-only view
     * below.
     */
    private val _statusUpdateAvatarExamples =
        MutableStateFlow(IContentDataInteractor.ContentUpdateState.NEED_LOAD)
    override val statusUpdateAvatarExamples: StateFlow<IContentDataInteractor.ContentUpdateState> =
        _statusUpdateAvatarExamples.asStateFlow()

    /**
     * The avatar count comes from the first small pack style whose styleId equals the example's
     * styleId. If a matching style has avatarsCount 10, the example gets 10; with no match it gets
     * DEFAULT_FULL_PACK_AVATARS_COUNT, 50.
     */
    private fun toCategoryData(
        category: AvatarExampleCategory,
        smallPackStyles: List<AvatarSmallPackStyle>,
    ): IAvatarsExamplesInteractor.CategoryData {
        return IAvatarsExamplesInteractor.CategoryData(
            id = category.id,
            title = category.title,
            isPortrait = category.isPortrait,
            examples = category.examples.map { example ->
                IAvatarsExamplesInteractor.AvatarExampleData(
                    id = example.id,
                    title = example.title,
                    previewPath = example.previewPath,
                    styleId = example.styleId,
                    avatarsCount = smallPackStyles.firstOrNull { it.styleId == example.styleId }
                        ?.avatarsCount
                        ?: DEFAULT_FULL_PACK_AVATARS_COUNT,
                )
            },
        )
    }

    /**
     * Fetches meta content again rather than taking it from the caller, so a meta failure here
     * also returns null. isPoseControlled is false unless the style container, its info and the
     * flag are all present and true.
     */
    private suspend fun toExampleData(
        container: AvatarExampleContainer,
    ): IAvatarsExamplesInteractor.AvatarExampleWithInfoData? {
        val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return null
        val styleContainer = avatarSmallPackStylesRepository
            .getAvatarSmallPackStyle(container.avatarExample.styleId.value, metaContent)
        return IAvatarsExamplesInteractor.AvatarExampleWithInfoData(
            id = container.avatarExample.id,
            title = container.avatarExample.title,
            previewPath = container.avatarExample.previewPath,
            styleId = container.avatarExample.styleId,
            avatarsCount = styleContainer?.avatarSmallPackStyle?.avatarsCount
                ?: DEFAULT_FULL_PACK_AVATARS_COUNT,
            isPoseControlled = styleContainer?.info?.isPoseControlled == true,
            imagesPath = container.info.imagesPath,
            isPortrait = container.info.isPortrait,
            className = container.info.className,
        )
    }

    /**
     * combine emits only after both sources have emitted once, then re-maps whenever either one
     * changes. flowOn moves the upstream collection and mapping onto the IO dispatcher.
     */
    override fun categoryWithExamples(categoryId: String): Flow<IAvatarsExamplesInteractor.CategoryData> {
        return avatarExamplesRepository.categoryWithExamples(categoryId)
            .combine(avatarSmallPackStylesRepository.getAvatarSmallPackStyles()) { category, smallPackStyles ->
                toCategoryData(category, smallPackStyles)
            }
            .flowOn(dispatchersProvider.io)
    }

    override suspend fun getAvatarExampleWithInfo(id: String): IAvatarsExamplesInteractor.AvatarExampleWithInfoData? {
        return withContext(dispatchersProvider.io) {
            // Either early return makes the whole call return null instead of throwing.
            val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
            val container = avatarExamplesRepository.getAvatarExampleWithInfo(id, metaContent) ?: return@withContext null
            toExampleData(container)
        }
    }

    /**
     * The getter builds a new combined flow on every access rather than sharing one.
     */
    override val categories: Flow<List<IAvatarsExamplesInteractor.CategoryData>>
        get() = avatarExamplesRepository.categoriesUpdate
            .combine(avatarSmallPackStylesRepository.getAvatarSmallPackStyles()) { categories, smallPackStyles ->
                categories
                    .map { category -> toCategoryData(category, smallPackStyles) }
            }
            .flowOn(dispatchersProvider.io)

    override fun retryLoadContent() {
        // In COMMON_ERROR with no stored retry content, nothing runs and the status stays
        // unchanged.
        if (_statusUpdateAvatarExamples.value == IContentDataInteractor.ContentUpdateState.COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
        } else {
            scopesProvider.io.launch {
                try {
                    // getOrThrow turns a failed meta or language result into an exception, so the
                    // single catch below handles both and sets ERROR.
                    val metaContent = metaContentRepository.getMetaContent().getOrThrow()
                    val langContentMap = langContentRepository.getLangContent(
                        metaContent,
                        langRepository.getSelectedLang()
                    ).getOrThrow()
                    // startLoadContent launches its own coroutine, so the status changes after
                    // this coroutine ends, and its failures are reported through its result check
                    // rather than this catch.
                    startLoadContent(metaContent, langContentMap)
                } catch (e: Exception) {
                    Logger2.logError(e)
                    _statusUpdateAvatarExamples.value =
                        IContentDataInteractor.ContentUpdateState.ERROR
                }
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        scopesProvider.io.launch {
            // The retry content is assigned before COMMON_ERROR is published, within the same
            // coroutine.
            commonRetryContent = commonRetry
            _statusUpdateAvatarExamples.value =
                IContentDataInteractor.ContentUpdateState.COMMON_ERROR
        }
    }

    override fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>) {
        scopesProvider.io.launch {
            val result =
                avatarExamplesRepository.updateExamples(metaContent, langContent)
            // Only success or failure of the update matters; the result value itself is discarded.
            if (result.isFailure) {
                _statusUpdateAvatarExamples.value =
                    IContentDataInteractor.ContentUpdateState.ERROR
            } else {
                _statusUpdateAvatarExamples.value =
                    IContentDataInteractor.ContentUpdateState.LOADED
            }
        }
    }

    companion object {
        /**
         * Fallback avatar count used when no matching small pack style supplies one.
         */
        private const val DEFAULT_FULL_PACK_AVATARS_COUNT = 50
    }
}
