/*
 * UI events for the avatar progress dialog. They cover moving on with an imported pack, an error
 * tied to an image source, and too few photos, either as a single case or with a count.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.progress

import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.avatar.AvatarPackId

sealed interface CustomAvatarProgressEventUi {

    data class NextStep(
        val packId: AvatarPackId,
    ) : CustomAvatarProgressEventUi

    data class Error(
        val imageSource: ImageSource
    ) : CustomAvatarProgressEventUi

    sealed interface NotEnoughPhoto : CustomAvatarProgressEventUi {
        data object Single : NotEnoughPhoto
        data class Plural(
            val count: Int
        ) : NotEnoughPhoto
    }
}
