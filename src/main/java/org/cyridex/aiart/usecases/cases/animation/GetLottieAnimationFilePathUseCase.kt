/*
 * Resolves the file path of a share animation for the requested kind. It switches to the IO
 * dispatcher and passes the currently selected language to the repository lookup that matches that
 * kind.
 */
package org.cyridex.aiart.usecases.cases.animation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.ILottieRepository
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase.AnimationShare
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetLottieAnimationFilePathUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val lottieRepository: ILottieRepository,
    private val langRepository: ILangRepository,
) : IGetLottieAnimationFilePathUseCase {

    override suspend fun invoke(type: AnimationShare) =
        withContext(dispatchersProvider.io) {
            when (type) {
                AnimationShare.RESULT -> lottieRepository.getFilePathShareAnimationResult(
                    langRepository.getSelectedLang()
                )
                AnimationShare.FILTERS -> lottieRepository.getFilePathShareAnimationFilters(
                    langRepository.getSelectedLang()
                )
            }
        }
}
