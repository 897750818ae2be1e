/*
 * Defines the closed set of actions one screen can ask another to perform. These range from doing
 * nothing to opening avatar or selfie content or reusing a generation prompt.
 */
package org.cyridex.aiart.presentation.core.navigation

import unnamed.GenerationChatArg

sealed class CrossScreenAction {

    /**
     * A no-op value for places where an action is required but none applies.
     */
    data object Nothing : CrossScreenAction()


    data object OpenAvatarsScreen : CrossScreenAction()

    data class OpenSelectedAvatarsStyle(val exampleId: String) : CrossScreenAction()
    data object OpenAllSelfies : CrossScreenAction()
    data class OpenAllSelfiesCategory(val categoryId: String) : CrossScreenAction()
    data class OpenSelectedSelfie(val categoryId: String, val selfieId: String) : CrossScreenAction()


    data class UseThisPrompt(val args: GenerationChatArg.InsertPrompt) : CrossScreenAction()
}
