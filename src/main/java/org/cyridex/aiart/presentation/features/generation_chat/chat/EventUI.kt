/*
 * UI events for the chat screen: nothing pending, or a request to show the questionnaire dialog.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

sealed interface EventUI {
    data object Nothing : EventUI

    data class AskQuestionnaireDialog(
        val placeForQuestionnaire: PlaceForQuestionnaire,
    ) : EventUI
}
