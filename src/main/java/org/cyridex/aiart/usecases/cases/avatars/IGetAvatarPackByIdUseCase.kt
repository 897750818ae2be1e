/*
 * Declares a suspending lookup that returns a non-null AvatarPack for the given id.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId

interface IGetAvatarPackByIdUseCase {
    suspend operator fun invoke(id: AvatarPackId): AvatarPack
}
