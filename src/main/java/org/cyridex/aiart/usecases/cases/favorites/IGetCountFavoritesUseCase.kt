/*
 * Contract implemented by GetCountFavoritesUseCase, which yields a flow of favorite counts.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.flow.Flow

interface IGetCountFavoritesUseCase {
    suspend operator fun invoke(): Flow<Int>
}
