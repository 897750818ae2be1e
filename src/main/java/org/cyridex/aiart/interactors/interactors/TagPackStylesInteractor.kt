/*
 * Exposes tag-pack styles as two ordered flows, one for text and one for image, and resolves a
 * style's prompt in the selected language. Each flow remaps every repository update by looking up
 * styles by id, in the order of the repository's id list for that kind. After init, moving to the
 * onboarding or main screen triggers a tag-pack update, which later visits repeat only while the
 * last result is a failure.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.ITagPackStylesRepository

class TagPackStylesInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val tagPackStylesRepository: ITagPackStylesRepository,
    private val langRepository: ILangRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : ITagPackStylesInteractor {

    // Starts as a failure so that the first update is performed.
    private val _tagPacksUpdatedState = MutableStateFlow<Result<Unit>>(
        Result.failure(Throwable("install value"))
    )

    /**
     * associateBy keeps the last style for a duplicate id, and ids with no matching style are
     * dropped; for example, ids [b, x, a] with styles a and b emit [b, a].
     */
    override val tagPackTextStyles = tagPackStylesRepository
        .tagPackStylesUpdates
        .map { styles ->
            val stylesById = styles.associateBy { it.id }

            val ids = tagPackStylesRepository.getTextTagPackStyleIds()

            ids.mapNotNull { stylesById[it] }
        }
        .flowOn(dispatchersProvider.io)

    override val tagPackImageStyles = tagPackStylesRepository
        .tagPackStylesUpdates
        .map { styles ->
            val stylesById = styles.associateBy { it.id }

            val ids = tagPackStylesRepository.getImageTagPackStyleIds()

            ids.mapNotNull { stylesById[it] }
        }
        .flowOn(dispatchersProvider.io)

    private fun collectData() {
        // Each init call starts another collector in the io scope.
        scopesProvider.io.launch {
            trackerScreenNavigation
                .nowScreenFlow
                .map { it.type == ScreenType.ONBOARDING || it.type == ScreenType.MAIN }
                .collect { if (it) doUpdateTagPackStyles() }
        }
    }

    private suspend fun doUpdateTagPackStyles() {
        // Once an update succeeds, later screen visits skip it, while a failed result lets the
        // next visit retry.
        if (!_tagPacksUpdatedState.value.isFailure) return
        _tagPacksUpdatedState.value = tagPackStylesRepository.updateTagPack()
    }

    /**
     * Returns null when no style has this id; otherwise it uses the language selected at the time
     * of the call.
     */
    override suspend fun getTagPackStylePrompt(styleId: String): String? = withContext(dispatchersProvider.io) {
        val style = tagPackStylesRepository.getTagPackStyle(styleId) ?: return@withContext null
        val lang = langRepository.getSelectedLang()

        style.getPromptByLang(lang)
    }

    override fun init() {
        collectData()
    }
}
