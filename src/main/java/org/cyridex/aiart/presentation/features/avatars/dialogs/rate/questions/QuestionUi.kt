/*
 * Holds one selectable reason: its shown text, answer type and selection flag.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

data class QuestionUi(
    val name: String,
    val type: CustomAvatarQuestionRateTypeAnswer,
    val isSelected: Boolean,
)
