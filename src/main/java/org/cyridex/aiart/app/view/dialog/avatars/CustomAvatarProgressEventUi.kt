/*
 * Defines the one-shot UI event for the avatar import progress dialog, which carries the imported
 * pack's id.
 */
package org.cyridex.aiart.app.view.dialog.avatars

import org.cyridex.aiart.app.data.model.avatar.AvatarPackId

sealed class CustomAvatarProgressEventUi {
    data class NextStep(val packId: AvatarPackId) : CustomAvatarProgressEventUi()
}
