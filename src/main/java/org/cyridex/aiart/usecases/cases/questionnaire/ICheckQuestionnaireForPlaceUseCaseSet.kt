package org.cyridex.aiart.usecases.cases.questionnaire

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import kotlinx.coroutines.flow.Flow

interface ICheckQuestionnaireForPlaceUseCaseSet {

    /**
     * Returns a Flow wrapping an Int result.
     */
    suspend operator fun invoke(): Flow<Pair<PlaceForQuestionnaire, Int>>
}
