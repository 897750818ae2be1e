/*
 * Fetches the full dynamic style for a typed server id from the styles repository, switching to
 * the IO dispatcher for the lookup.
 */
package org.cyridex.aiart.usecases.cases.styles

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetStyleUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val stylesRepository: IStylesRepository,
) : IGetStyleUseCase {

    override suspend operator fun invoke(
        styleServerId: StyleServerId,
    ): DynamicStyle? = withContext(dispatchersProvider.io) {
        // The repository's result is returned unchanged, so a null from the repository reaches the
        // caller as null.
        stylesRepository.getDynamicStyle(styleServerId)
    }
}
