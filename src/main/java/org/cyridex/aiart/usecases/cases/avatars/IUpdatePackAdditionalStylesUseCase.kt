/*
 * Declares a suspending update that takes a pack id and a list of style ids and returns nothing.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarStyleId

interface IUpdatePackAdditionalStylesUseCase {
    suspend operator fun invoke(id: AvatarPackId, additionalStyles: List<AvatarStyleId>)
}
