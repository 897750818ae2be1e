/*
 * Sealed set of UI events for the avatars feature, covering no event, two rating dialogs and a
 * questionnaire dialog.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire

public sealed interface EventUi {

    public data object Nothing : org.cyridex.aiart.presentation.features.avatars.EventUi

    public data object RateStarsDialog : org.cyridex.aiart.presentation.features.avatars.EventUi

    public data object RateQuestionsDialog : org.cyridex.aiart.presentation.features.avatars.EventUi

    /**
     * The only event that carries data: the place the questionnaire is asked for, so its equality
     * depends on that place.
     */
    public data class AskQuestionnaireDialog(
        public val placeForQuestionnaire: PlaceForQuestionnaire,
    ) : org.cyridex.aiart.presentation.features.avatars.EventUi
}
