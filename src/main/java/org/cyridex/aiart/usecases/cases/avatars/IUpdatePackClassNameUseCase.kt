/*
 * Declares a suspending update that takes a pack id and an AvatarPack.ClassName value.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId

interface IUpdatePackClassNameUseCase {
    suspend operator fun invoke(id: AvatarPackId, className: AvatarPack.ClassName)
}
