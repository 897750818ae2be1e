/*
 * Reports whether the text-to-image tutorial counts as shown by reading the repository's enabled
 * flag on the provider's io dispatcher and inverting it.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.ITutorialRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class TutorialTextToImageWasShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val tutorialRepository: ITutorialRepository,
) : ITutorialTextToImageWasShownUseCase {
    override suspend operator fun invoke(): Boolean = withContext(dispatchersProvider.io) {
        // The flag is inverted: enabled (true) gives false and disabled (false) gives true, which
        // matches the true-means-shown note below.
        !tutorialRepository.isTutorialTextToImageEnabled()
    }
}

// IS TUTORIAL ALREADY SHOWN
// TRUE - SHOWN
// FALSE - NOT SHOWN
