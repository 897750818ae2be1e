/*
 * Passes through the repository's Flow of total chat generations without transforming, filtering
 * or caching its values.
 */
package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.repositories.api.IGenerationRepository

class GetTotalChatGenerationCountUseCase(
    private val generationRepository: IGenerationRepository,
) : IGetTotalChatGenerationCountUseCase {

    /**
     * Fixed at 50 regardless of the repository; invoke does not read it.
     */
    override val chatGenerationCountBeforeQuestionnaire: Int = 50

    override suspend fun invoke(): Flow<Int> {
        return generationRepository.getTotalChatGenerationCount()
    }
}
