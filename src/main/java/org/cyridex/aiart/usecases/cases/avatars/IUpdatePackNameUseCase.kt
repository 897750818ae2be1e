/*
 * Declares a suspending update that takes only a pack id and no name value.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId

interface IUpdatePackNameUseCase {
    suspend operator fun invoke(id: AvatarPackId)
}
