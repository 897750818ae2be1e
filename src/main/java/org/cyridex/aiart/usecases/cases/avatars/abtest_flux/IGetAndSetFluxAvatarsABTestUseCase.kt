/*
 * Contract that returns the avatars A/B test group, assigning one if unset.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup

interface IGetAndSetFluxAvatarsABTestUseCase {
    suspend operator fun invoke(): AvatarsServiceABTestGroup
}
