package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow

interface IGetTotalSelfieGenerationCountUseCase {

    /**
     * Generation count at which the questionnaire becomes due for selfies.
     */
    val selfieGenerationCountBeforeQuestionnaire : Int

    /**
     * Returns
     *  - total amount of Selfie generations
     */
    suspend operator fun invoke(): Flow<Int>
}
