/*
 * Models the avatar examples screen as initial, loaded with categories and an optional main screen
 * category, or failed.
 */
package org.cyridex.aiart.presentation.features.avatars

sealed interface AvatarExamplesState {

    object Default : AvatarExamplesState

    data class Examples(
        val exampleCategories: List<AvatarCategoryExampleUi>,
        val mainScreenCategory: AvatarCategoryExampleUi?,
    ) : AvatarExamplesState

    object Error : AvatarExamplesState
}
