/*
 * Contract for a suspending use case that revokes ad-free anime style access.
 */
package org.cyridex.aiart.usecases.cases.generation

interface IAnimeStyleMarkNotAvailableWithoutAdsUseCase {
    suspend operator fun invoke()
}
