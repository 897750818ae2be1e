package org.cyridex.aiart.usecases.cases.questionnaire

/**
 * Writes the persisted questionnaire flag; passing false clears it.
 */
interface ISetQuestionnaireWasAskedUseCase {

    /**
     * Set flag that Questionnaire has been already asked
     */
    suspend operator fun invoke(isAsked: Boolean = true)
}
