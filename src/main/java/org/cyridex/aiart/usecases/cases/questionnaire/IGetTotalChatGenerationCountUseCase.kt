package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow

interface IGetTotalChatGenerationCountUseCase {

    /**
     * Generation count at which the questionnaire becomes due for chat.
     */
    val chatGenerationCountBeforeQuestionnaire : Int

    /**
     * Returns
     * - total amount of Chat generations
     */
    suspend operator fun invoke(): Flow<Int>
}
