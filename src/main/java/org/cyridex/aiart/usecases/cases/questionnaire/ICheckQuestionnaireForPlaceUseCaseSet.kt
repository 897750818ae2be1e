package org.cyridex.aiart.usecases.cases.questionnaire

import kotlinx.coroutines.flow.Flow as i_2

interface ICheckQuestionnaireForPlaceUseCaseSet {

    /**
     * Returns an i_2 wrapping an Int result.
     */
    suspend operator fun invoke(): i_2<Int>
}
