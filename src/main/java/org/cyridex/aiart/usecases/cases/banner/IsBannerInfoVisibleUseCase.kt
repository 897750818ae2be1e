/*
 * Answers whether banner info is visible by returning the debug repository's banner-info-enabled
 * setting unchanged.
 */
package org.cyridex.aiart.usecases.cases.banner

import org.cyridex.aiart.repositories.api.IDebugRepository

class IsBannerInfoVisibleUseCase(
    private val debugRepository: IDebugRepository,
) : IIsBannerInfoVisibleUseCase {

    override suspend operator fun invoke(): Boolean {
        return debugRepository.isBannerInfoEnabled()
    }
}
