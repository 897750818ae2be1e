/*
 * Contract for a use case that exposes ad-free anime style availability as a flow.
 */
package org.cyridex.aiart.usecases.cases.generation

import kotlinx.coroutines.flow.Flow

interface IAnimeStyleAvailableWithoutAdsFlowUseCase {
    operator fun invoke(): Flow<Boolean>
}
