package org.cyridex.aiart.usecases.cases.questionnaire

/**
 * Reads the persisted flag for whether the questionnaire was shown.
 */
interface IIsQuestionnaireWasAskedUseCase {

    /**
     * Rerturns if Questionnaire has been already asked
     */
    suspend operator fun invoke(): Boolean
}
