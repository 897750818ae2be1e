/*
 * Passes on the repository's generation count flow and exposes a fixed threshold of five packs.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository

class GetTotalBoughtAvatarPacksUseCase(
    private val generationRepository: IAvatarGenerationCountRepository,
) : IGetTotalAvatarPacksCountUseCase {
    override val avatarPacksCountBeforeQuestionnaire = 5

    /**
     * No dispatcher switch happens here, so the flow is returned as the repository builds it.
     */
    override fun invoke() = generationRepository.avatarGenerationCountFlow()
}
