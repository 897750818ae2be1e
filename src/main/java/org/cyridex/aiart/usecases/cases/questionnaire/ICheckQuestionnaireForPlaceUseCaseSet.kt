package org.cyridex.aiart.usecases.cases.questionnaire

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.Flow as i_2

interface ICheckQuestionnaireForPlaceUseCaseSet {

    /**
     * Returns an i_2 wrapping an Int result.
     */
    suspend operator fun invoke(): Flow<Pair<PlaceForQuestionnaire, Int>>
}
