/*
 * Declares a suspending update that takes a pack id and a nullable style id.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IUpdatePackStyleUseCase {
    suspend operator fun invoke(id: AvatarPackId, style: AvatarStyleId?)
}
