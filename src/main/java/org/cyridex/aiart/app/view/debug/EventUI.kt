/*
 * Defines the UI events: either nothing to do, or a request to show a questionnaire dialog for a
 * given place.
 */
package org.cyridex.aiart.app.view.debug

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

sealed interface EventUI {
    data object Nothing : EventUI
    data class AskQuestionnaireDialog(val placeForQuestionnaire: PlaceForQuestionnaire) : EventUI
}
