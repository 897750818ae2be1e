/*
 * Builds four lists of tag packs for text and image from the positive and negative repositories,
 * and looks up a pack's prompt in the selected language. The lists are kept in the order of the
 * stored id lists. Once init is called, every onboarding or main screen shown triggers a refresh
 * of both repositories. A refresh is skipped once one has fully succeeded. Nothing is refreshed
 * until init has been called.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.TagPack
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.ITagPacksNegativeRepository
import org.cyridex.aiart.repositories.api.ITagPacksPositiveRepository

@Suppress("LongParameterList")
internal class TagPacksInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val tagPacksPositiveRepository: ITagPacksPositiveRepository,
    private val tagPacksNegativeRepository: ITagPacksNegativeRepository,
    private val langRepository: ILangRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : ITagPacksInteractor {

    // Starts as a failure so that the first update is allowed to run
    private val _tagPacksUpdatedState: MutableStateFlow<Result<Unit>> = MutableStateFlow(
        Result.failure<Unit>(Throwable("install value")),
    )

    /**
     * Each emission is indexed by id and then laid out in the order of getTextTagPackIds, dropping
     * ids with no pack: ids [b, x, a] with packs a and b give [b, a]. If two packs share an id,
     * associateBy keeps the last one.
     */
    override val positiveTagPacksByText: Flow<List<TagPack>> =
        tagPacksPositiveRepository
            .getTagPackUpdates()
            .map {
                val tagPacks = it.associateBy { tagPack -> tagPack.id }

                tagPacksPositiveRepository.getTextTagPackIds().mapNotNull { tagPackId ->
                    tagPacks[tagPackId]
                }
            }
            .flowOn(dispatchersProvider.io)

    /**
     * Works like the text list but follows the image id order from the positive repository.
     */
    override val positiveTagPacksByImage: Flow<List<TagPack>> =
        tagPacksPositiveRepository
            .getTagPackUpdates()
            .map {
                val tagPacks = it.associateBy { tagPack -> tagPack.id }

                tagPacksPositiveRepository.getImageTagPackIds().mapNotNull { tagPackId ->
                    tagPacks[tagPackId]
                }
            }
            .flowOn(dispatchersProvider.io)

    /**
     * Works like the positive text list but reads both packs and ids from the negative repository.
     */
    override val negativeTagPacksByText: Flow<List<TagPack>> =
        tagPacksNegativeRepository
            .getTagPackUpdates()
            .map {
                val tagPacks = it.associateBy { tagPack -> tagPack.id }

                tagPacksNegativeRepository.getTextTagPackIds().mapNotNull { tagPackId ->
                    tagPacks[tagPackId]
                }
            }
            .flowOn(dispatchersProvider.io)

    /**
     * Works like the negative text list but follows the image id order.
     */
    override val negativeTagPacksByImage: Flow<List<TagPack>> =
        tagPacksNegativeRepository
            .getTagPackUpdates()
            .map {
                val tagPacks = it.associateBy { tagPack -> tagPack.id }

                tagPacksNegativeRepository.getImageTagPackIds().mapNotNull { tagPackId ->
                    tagPacks[tagPackId]
                }
            }
            .flowOn(dispatchersProvider.io)

    override fun init() {
        collectData()
    }

    /**
     * Returns null when no pack has this id. Otherwise it reads the selected language on each
     * call, so a language change shows up in the next lookup.
     */
    override suspend fun getTagPackPositivePrompt(id: String): String? {
        return withContext(dispatchersProvider.io) {
            val tagPack = tagPacksPositiveRepository.getTagPack(id) ?: return@withContext null
            val selectedLang = langRepository.getSelectedLang()

            tagPack.getPromptByLang(selectedLang)
        }
    }

    /**
     * Works like the positive lookup but searches only the negative repository.
     */
    override suspend fun getTagPackNegativePrompt(id: String): String? {
        return withContext(dispatchersProvider.io) {
            val tagPack = tagPacksNegativeRepository.getTagPack(id) ?: return@withContext null
            val selectedLang = langRepository.getSelectedLang()

            tagPack.getPromptByLang(selectedLang)
        }
    }

    private fun collectData() {
        // Each call to init launches another collector on the IO scope.
        scopesProvider.io.launch {
            trackerScreenNavigation
                .nowScreenFlow
                .map { screenName ->
                    ScreenType.ONBOARDING == screenName.type || ScreenType.MAIN == screenName.type
                }
                .collect { isOnboardingOrMain ->
                    if (isOnboardingOrMain) {
                        // Runs inside collect, so later screen emissions wait until this update
                        // returns.
                        doUpdateTagPackStyles()
                    }
                }
        }
    }

    private suspend fun doUpdateTagPackStyles() {
        // After a success, later visits return here at once. After a failure, the next onboarding
        // or main screen retries.
        val isCanUpdateNow = _tagPacksUpdatedState.value.isFailure
        if (isCanUpdateNow.not()) {
            return
        }

        // Both updates run one after the other, and the negative one runs even when the positive
        // one failed.
        val resultPositive = tagPacksPositiveRepository.updateTagPacks()
        val resultNegative = tagPacksNegativeRepository.updateTagPacks()

        // A positive failure wins over a negative one. With a positive success and a negative
        // failure, the negative failure is stored and a later visit retries both.
        val resultAsFailure = resultPositive.takeIf { it.isFailure }
            ?: resultNegative.takeIf { it.isFailure }
        val nothingAsSuccess = Result.success(Unit)

        _tagPacksUpdatedState.emit(resultAsFailure ?: nothingAsSuccess)
    }
}
