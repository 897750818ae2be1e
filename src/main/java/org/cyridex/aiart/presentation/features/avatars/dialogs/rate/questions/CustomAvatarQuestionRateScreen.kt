/*
 * Names the three states the rating dialog can show, including an empty one.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

enum class CustomAvatarQuestionRateScreen {
    QUESTIONS,
    COMMENT,
    EMPTY
}
