/*
 * Defines the events the main screen can raise: a questionnaire prompt, two dialogs, or opening
 * the avatars screen.
 */
package org.cyridex.aiart.presentation.features.main

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

internal sealed interface EventUi {
    object Nothing : EventUi

    /**
     * The only variant carrying data: the place the questionnaire is asked for.
     */
    data class AskQuestionnaireDialog(
        val placeForQuestionnaire: PlaceForQuestionnaire,
    ) : EventUi

    object WelcomeAvatarsDialog : EventUi

    data object OpenAvatarsScreen : EventUi

    object NotificationDialog : EventUi
}
