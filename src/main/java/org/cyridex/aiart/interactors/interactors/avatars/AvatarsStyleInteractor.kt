/*
 * Loads avatar style content and reports progress through a state flow. retryLoadContent gets meta
 * content, the selected language and language content, then passes them to startLoadContent.
 * startLoadContent asks the repository to update the styles and emits ERROR or LOADED. After
 * LOADED it reads the first style list and requests detailed info for each style in a background
 * job. When setCommonErrorLoadContent has set COMMON_ERROR, a retry goes to the stored
 * CommonRetryContent instead.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import logging.Logger2

import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor.AvatarStyleData
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor.AvatarStyleDataWithInfo
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.avatar.AvatarStyle
import org.cyridex.aiart.models.avatar.AvatarStyleContainer
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.repositories.api.IAvatarStylesRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository

internal class AvatarsStyleInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val avatarStylesRepository: IAvatarStylesRepository,
    private val langRepository: ILangRepository,
    private val metaContentRepository: IMetaContentRepository,
    private val langContentRepository: ILangContentRepository,
) : IAvatarsStyleInteractor {

    /**
     * Set by setCommonErrorLoadContent and read by retryLoadContent only while the status is
     * COMMON_ERROR.
     */
    private var commonRetryContent: CommonRetryContent? = null

    /**
     * Kept so that each new info pass cancels the one still running before it starts.
     */
    private var getAllStylesWithInfoJob: Job? = null

    /**
     * Starts at NEED_LOAD and changes only to LOADED, ERROR or COMMON_ERROR through the load and
     * retry methods.
     */
    private val _statusUpdateAvatarStyle =
        MutableStateFlow(ContentUpdateState.NEED_LOAD)
    override val statusUpdateAvatarStyle = _statusUpdateAvatarStyle.asStateFlow()

    private fun getAllStylesWithInfo(styles: List<AvatarStyle>) {
        // Cancelling first means only the latest style list is walked, and the info values
        // returned below are not kept.
        getAllStylesWithInfoJob?.cancel()
        getAllStylesWithInfoJob = scopesProvider.io.launch {
            val stylesIds = styles.map { it.styleId }
            // Styles are requested one after another, and a null result for one style does not
            // stop the rest.
            stylesIds.forEach { getAvatarStyleDataWithInfo(it) }
        }
    }

    /**
     * isPoseControlled comes from the container's info while all other fields come from
     * avatarStyle, and a null info text becomes an empty desc.
     */
    private fun AvatarStyleContainer.toData(): AvatarStyleDataWithInfo = AvatarStyleDataWithInfo(
        id = this.avatarStyle.id,
        name = this.avatarStyle.title,
        desc = this.avatarStyle.info.orEmpty(),
        styleId = this.avatarStyle.styleId,
        previewPath = this.avatarStyle.previewPath,
        isPoseControlled = this.info.isPoseControlled
    )

    override suspend fun getAvatarStyleDataWithInfo(styleId: AvatarStyleId): AvatarStyleDataWithInfo? =
        withContext(dispatchersProvider.io) {
            // If meta content fails to load, the method returns null without asking the styles
            // repository.
            val metaContent = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
            val lang = langRepository.getSelectedLang()
            avatarStylesRepository.getAvatarStyle(styleId.value, metaContent, lang)?.toData()
        }

    override val avatarStyles: Flow<List<AvatarStyleData>>
        get() = run {
            val avatarStylesFlow = avatarStylesRepository.getAvatarStyles().map { list ->
                list.map { item ->
                    AvatarStyleData(
                        id = item.id,
                        name = item.title,
                        desc = item.info.orEmpty(),
                        styleId = item.styleId,
                        previewPath = item.previewPath
                    )
                }
            }
            // flowOn runs the repository flow and the mapping on the IO dispatcher, and the
            // collector keeps its own context.
            avatarStylesFlow.flowOn(dispatchersProvider.io)
        }

    override fun retryLoadContent() {
        // While in COMMON_ERROR, no local load starts, and if no handler was stored the call does
        // nothing.
        if (_statusUpdateAvatarStyle.value == ContentUpdateState.COMMON_ERROR) {
            commonRetryContent?.startLoadingContent()
            return
        }
        scopesProvider.io.launch {
            try {
                // getOrThrow turns a failed Result into an exception that the catch below handles,
                // so a failure at any of the three steps ends in ERROR.
                val content = metaContentRepository.getMetaContent().getOrThrow()
                val lang = langRepository.getSelectedLang()
                val langContent = langContentRepository
                    .getLangContent(content, lang)
                    .getOrThrow()

                startLoadContent(content, langContent)
            } catch (e: Exception) {
                Logger2.logError()
                _statusUpdateAvatarStyle.emit(ContentUpdateState.ERROR)
            }
        }
    }

    override fun setCommonErrorLoadContent(commonRetry: CommonRetryContent) {
        scopesProvider.io.launch {
            // The handler is assigned before COMMON_ERROR is emitted, so a collector that retries
            // on that status finds it already set.
            commonRetryContent = commonRetry
            _statusUpdateAvatarStyle.emit(ContentUpdateState.COMMON_ERROR)
        }
    }

    override fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>) {
        scopesProvider.io.launch {
            val isLoaded = avatarStylesRepository
                .updateAvatarStyles(metaContent, langContent)
                .isSuccess

            // A failed update emits ERROR and skips the info pass entirely.
            if (!isLoaded) {
                _statusUpdateAvatarStyle.emit(ContentUpdateState.ERROR)
                return@launch
            }

            _statusUpdateAvatarStyle.emit(ContentUpdateState.LOADED)

            // first() takes one snapshot of the list after the update, so later emissions do not
            // start more info passes.
            val avatarStyleData = avatarStylesRepository.getAvatarStyles().first()
            getAllStylesWithInfo(avatarStyleData)
        }
    }
}
