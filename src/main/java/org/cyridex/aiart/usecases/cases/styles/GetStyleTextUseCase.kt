/*
 * Looks up a dynamic style by its raw server id string and returns only its title, doing the
 * lookup on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.styles

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetStyleTextUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val dynamicStylesRepository: IStylesRepository,
) : IGetStyleTextUseCase {

    override suspend operator fun invoke(
        styleServerId: String,
    ): String? = withContext(dispatchersProvider.io) {
        // The plain string is wrapped in StyleServerId first. If the repository returns no style,
        // the whole result is null.
        val style = dynamicStylesRepository.getDynamicStyle(StyleServerId(styleServerId))
        style?.title
    }
}
