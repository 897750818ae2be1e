/*
 * Either asks to show a questionnaire dialog at a given place, or signals no action.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

internal sealed interface QuestionnaireEventUi {

    data class AskQuestionnaireDialog(
        val placeForQuestionnaire: PlaceForQuestionnaire,
    ) : QuestionnaireEventUi

    data object Nothing : QuestionnaireEventUi
}
