/*
 * Contract that stores the given avatars A/B test group.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup

interface IUpdateAvatarFluxTextUseCase {
    suspend operator fun invoke(group: AvatarsServiceABTestGroup)
}
