/*
 * Declares a suspending call that takes no input and returns an AvatarPackId.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId

interface ICreateNotProcessedFullPackUseCase {
    suspend operator fun invoke(): AvatarPackId
}
