/*
 * Returns the id of an avatar category example, widened to Any.
 */
package org.cyridex.aiart.presentation.features.avatars

private object AvatarCategoryIdSelector : (AvatarCategoryExampleUi) -> Any {
    override fun invoke(avatarCategoryExampleUi: AvatarCategoryExampleUi) = avatarCategoryExampleUi.id
}
