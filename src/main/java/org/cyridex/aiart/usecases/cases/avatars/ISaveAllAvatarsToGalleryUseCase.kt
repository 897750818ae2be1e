/*
 * Declares a non-suspending call that takes a pack id and returns nothing.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId

interface ISaveAllAvatarsToGalleryUseCase {
    operator fun invoke(id: AvatarPackId)
}
