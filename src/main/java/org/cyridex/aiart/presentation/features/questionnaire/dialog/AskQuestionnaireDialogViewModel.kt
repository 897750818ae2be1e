/*
 * Exposes where the questionnaire was requested from and reports each showing of the ask dialog to
 * analytics. The place is mapped to an analytics label only when the event is sent.
 */
package org.cyridex.aiart.presentation.features.questionnaire.dialog

import org.cyridex.aiart.analytics.trackers.special.IQuestionnaireEventsTracker
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs

internal class AskQuestionnaireDialogViewModel(
    private val args: QuestionnaireArgs,
    private val questionnaireTracker: IQuestionnaireEventsTracker,
) : BaseViewModel() {

    fun onQuestionnaireShown() {
        questionnaireTracker.trackShowAskQuestionnaireDialog(
            source = args.sourcePlace.toAnalyticValue(),
        )
    }

    val source: PlaceForQuestionnaire
        get() = args.sourcePlace

    private fun PlaceForQuestionnaire.toAnalyticValue() =
        when (this) {
            PlaceForQuestionnaire.SELFIE -> "selfies"
            PlaceForQuestionnaire.GENERATION -> "image generator"
            PlaceForQuestionnaire.AVATARS -> "avatars"
            // DEBUG_PANEL is sent with an empty label. The when has no else branch, so any new
            // PlaceForQuestionnaire value must be mapped here before the code compiles.
            PlaceForQuestionnaire.DEBUG_PANEL -> ""
        }
}
