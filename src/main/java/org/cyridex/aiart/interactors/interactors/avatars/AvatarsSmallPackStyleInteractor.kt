/*
 * Refreshes the avatar small pack styles and reports progress through a status StateFlow.
 * startLoadContent updates the repository from meta and language content, emits LOADED or ERROR,
 * then looks up extra info for each small-size style in the background. retryLoadContent either
 * hands off to a stored CommonRetryContent when the status is COMMON_ERROR, or fetches meta and
 * language content again and calls startLoadContent itself. Readers either observe the mapped
 * style list as a Flow or ask for one style combined with its info.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyle
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarSmallPackStyleContainer
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository

internal class AvatarsSmallPackStyleInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val avatarSmallPackStylesRepository: IAvatarSmallPackStylesRepository,
    private val langRepository: ILangRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
) : IAvatarsSmallPackStyleInteractor {

    /**
     * Set only by setCommonErrorLoadContent and read only on the COMMON_ERROR branch of
     * retryLoadContent; while it is null, that branch does nothing.
     */
    private var commonRetryContent: CommonRetryContent? = null
    /**
     * Holds the latest info pass so a new pass can cancel the previous one.
     */
    private var getAllStylesWithInfoJob: Job? = null

    /**
     * Starts at NEED_LOAD; because it is a StateFlow, emitting the value it already holds does not
     * notify collectors again.
     */
    private val _statusUpdateAvatarSmallPackStyle = MutableStateFlow(IContentDataInteractor.ContentUpdateState.NEED_LOAD)
    override val statusUpdateAvatarSmallPackStyle: StateFlow<IContentDataInteractor.ContentUpdateState> = _statusUpdateAvatarSmallPackStyle.asStateFlow()

    /**
     * Looks up styles one after another inside a single coroutine; styles that are not small-size
     * are skipped.
     */
    private fun getAllStylesWithInfo(styles: List<AvatarSmallPackStyle>) {
        getAllStylesWithInfoJob?.cancel()
        getAllStylesWithInfoJob = scopesProvider.io.launch {
            styles.forEach { style ->
                if (style.isSmallSize()) getAvatarSmallPackStyleDataWithInfo(styleId = style.styleId)
            }
        }
    }

    /**
     * Most fields come from the style, but isPoseControlled comes from container.info, whereas
     * getAvatarSmallPackStyles reads it from the style itself.
     */
    private fun toData(container: AvatarSmallPackStyleContainer): IAvatarsSmallPackStyleInteractor.AvatarSmallPackStyleData {
        return IAvatarsSmallPackStyleInteractor.AvatarSmallPackStyleData(
            id = container.avatarSmallPackStyle.id,
            name = container.avatarSmallPackStyle.title,
            previewPath = container.avatarSmallPackStyle.previewPath,
            styleId = container.avatarSmallPackStyle.styleId,
            isPoseControlled = container.info.isPoseControlled,
            avatarsCount = container.avatarSmallPackStyle.avatarsCount
        )
    }

    /**
     * Returns null when meta content fails to load or when the repository has no container for the
     * id.
     */
    override suspend fun getAvatarSmallPackStyleDataWithInfo(styleId: AvatarStyleId): IAvatarsSmallPackStyleInteractor.AvatarSmallPackStyleData? {
        return withContext(dispatchersProvider.io) {
            val metaContent = metaContentRepository.getMetaContent().getOrNull()
                ?: return@withContext null

            val container = avatarSmallPackStylesRepository.getAvatarSmallPackStyle(
                styleId = styleId.value,
                metaContent = metaContent
            )
            return@withContext container?.let { toData(container = it) }
        }
    }

    /**
     * Returns a cold flow; the mapping runs on the IO dispatcher because of flowOn, and the
     * collector's own context is unchanged.
     */
    override fun getAvatarSmallPackStyles(): Flow<List<IAvatarsSmallPackStyleInteractor.AvatarSmallPackStyleData>> {
        return avatarSmallPackStylesRepository.getAvatarSmallPackStyles()
            .map { styles ->
                styles.map { style ->
                    IAvatarsSmallPackStyleInteractor.AvatarSmallPackStyleData(
                        id = style.id,
                        name = style.title,
                        styleId = style.styleId,
                        previewPath = style.previewPath,
                        isPoseControlled = style.isPoseControlled,
                        avatarsCount = style.avatarsCount
                    )
                }
            }.flowOn(dispatchersProvider.io)
    }

    override fun retryLoadContent() {
        // COMMON_ERROR means a shared loader owns the retry, so this interactor does not fetch
        // anything itself.
        if (_statusUpdateAvatarSmallPackStyle.value == IContentDataInteractor.ContentUpdateState.COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
        } else {
            // Any other state, including NEED_LOAD, LOADED and ERROR, triggers a full reload of
            // meta and language content.
            scopesProvider.io.launch {
                try {
                    // getOrThrow turns a failed Result into an exception so the single catch below
                    // handles both fetches.
                    val metaContent = metaContentRepository.getMetaContent().getOrThrow()
                    val langContent = langContentRepository.getLangContent(
                        metaContent = metaContent,
                        lang = langRepository.getSelectedLang()
                    ).getOrThrow()
                    // startLoadContent launches its own coroutine, so this returns at once and the
                    // status changes later.
                    startLoadContent(metaContent = metaContent, langContent = langContent)
                } catch (e: Exception) {
                    // Any exception from the three calls ends in ERROR, which a later retry will
                    // handle through the refetch branch.
                    Logger.logError()
                    _statusUpdateAvatarSmallPackStyle.emit(IContentDataInteractor.ContentUpdateState.ERROR)
                }
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        // The assignment and the emit happen inside the launched coroutine, so a retryLoadContent
        // called straight after this may still see the old status.
        scopesProvider.io.launch {
            commonRetryContent = commonRetry
            _statusUpdateAvatarSmallPackStyle.emit(IContentDataInteractor.ContentUpdateState.COMMON_ERROR)
        }
    }

    /**
     * Returns at once; the outcome shows up only on statusUpdateAvatarSmallPackStyle.
     */
    override fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>) {
        scopesProvider.io.launch {
            avatarSmallPackStylesRepository.updateAvatarSmallPackStyles(
                metaContent = metaContent,
                langContent = langContent
            ).onFailure {
                // On failure the method emits ERROR and returns, so neither LOADED nor the info
                // pass happens.
                _statusUpdateAvatarSmallPackStyle.emit(IContentDataInteractor.ContentUpdateState.ERROR)
                return@launch
            }

            // LOADED is emitted before the per-style info pass begins, so readers may observe
            // styles whose info is still loading.
            _statusUpdateAvatarSmallPackStyle.emit(IContentDataInteractor.ContentUpdateState.LOADED)

            // first() takes a single snapshot of the list after the update instead of following
            // later changes.
            val styles = avatarSmallPackStylesRepository.getAvatarSmallPackStyles().first()
            getAllStylesWithInfo(styles = styles)
        }
    }
}
