/*
 * Returns the same constant string for every avatar category example, ignoring its fields.
 */
package org.cyridex.aiart.presentation.features.avatars

private object AvatarCategoryKey : (AvatarCategoryExampleUi) -> Any {
    override fun invoke(avatarCategoryExampleUi: AvatarCategoryExampleUi) = "AVATAR_CATEGORY_KEY"
}
