/*
 * Reads the stored avatars A/B test group and returns its value string, which includes NONE's
 * value when no group is assigned.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository

class GetAvatarsTestGroupNameUseCase(
    private val avatarsPackRepository: IAvatarsPackRepository
) : IGetAvatarsTestGroupNameUseCase {

    override suspend fun invoke(): String {
        return avatarsPackRepository.getAvatarsServiceABTestGroup().value;
    }
}
