/*
 * Passes through the repository's Flow of total selfie generations without transforming, filtering
 * or caching its values.
 */
package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.repositories.api.IGenerationRepository

class GetTotalSelfieGenerationCountUseCase(
    private val generationRepository: IGenerationRepository,
) : IGetTotalSelfieGenerationCountUseCase {

    /**
     * Fixed at 20 regardless of the repository; invoke does not read it.
     */
    override val selfieGenerationCountBeforeQuestionnaire: Int = 20

    override suspend fun invoke(): Flow<Int> {
        return generationRepository.getTotalSelfieGenerationCount()
    }
}
