/*
 * Progress text for the avatar import dialog, empty until the first update.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.progress

data class CustomAvatarProgressModelUi(
    val progress: String = ""
)
