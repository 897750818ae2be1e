/*
 * Declares a suspending call that acts on a single pack id and returns nothing.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId

interface IUpdateAvatarPackStatusToTrashUseCase {
  suspend operator fun invoke(packId: AvatarPackId)
}
