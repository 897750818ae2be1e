package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow as i_2

interface IGetTotalSelfieGenerationCountUseCase {

    /**
     * Generation count at which the questionnaire becomes due for selfies.
     */
    val selfieGenerationCountBeforeQuestionnaire : Int

    /**
     * Returns
     *  - total amount of Selfie generations
     */
    suspend operator fun invoke(): i_2<Int>
}
