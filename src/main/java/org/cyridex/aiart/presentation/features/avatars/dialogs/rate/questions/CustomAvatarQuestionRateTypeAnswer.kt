/*
 * Lists the five answers a user can pick when rating avatars.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

enum class CustomAvatarQuestionRateTypeAnswer {
    UNRECOGNIZABLE,
    BAD_AVATARS,
    SKIN_COLOR,
    LOW_RESOLUTION,
    OTHER
}
