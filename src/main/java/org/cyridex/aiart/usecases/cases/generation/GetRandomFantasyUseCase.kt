/*
 * Produces a random fantasy prompt, drawn from the selected style's prompt list when one is
 * available. invoke first asks the repository to load fantasies for the LOGO generation type. If a
 * style id is given, it then resolves that style's prompts on the IO dispatcher, using the meta
 * content and the selected language. It passes those prompts, the style id and the current prompt
 * to the repository's picker. A null pick becomes a failed Result carrying NoSuchElementException.
 */
package org.cyridex.aiart.usecases.cases.generation

import org.cyridex.aiart.models.dynamic.StyleServerId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class GetRandomFantasyUseCase(
    private val metaContentRepository: IMetaContentRepository,
    private val langRepository: ILangRepository,
    private val stylesRepository: IStylesRepository,
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val randomFantasyRepository: IRandomFantasyRepository,
) : IGetRandomFantasyUseCase {

    override suspend fun invoke(
        currentPrompt: String,
        currentStyleId: String?,
    ): Result<String> {
        randomFantasyRepository.loadRandomFantasy(GenerationType.LOGO)

        // This is null when no style id is given or any step in the chain is missing, and the
        // picker then receives a null source list.
        val styleSelectPrompts = currentStyleId
            ?.let { styleId ->
                getDynamicStyle(styleId)
                    ?.info
                    ?.prompts
                    ?.prompts
            }

        return randomFantasyRepository.getRandomFantasy(
            sourceList = styleSelectPrompts,
            styleId = currentStyleId,
            currentPrompt = currentPrompt,
        )?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No random fantasy"))
    }

    private suspend fun getDynamicStyle(currentStyleId: String): DynamicStyleWithInfo? = withContext(dispatchersProvider.io) {
        // A failed meta content load yields a null style instead of throwing.
        val content = metaContentRepository.getMetaContent().getOrNull() ?: return@withContext null
        val lang = langRepository.getSelectedLang()

        stylesRepository.getDynamicStyleWithInfo(
            styleId = StyleServerId(currentStyleId),
            metaContent = content,
            lang = lang,
        )
    }

}
