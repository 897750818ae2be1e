/*
 * Contract for removing the watermark from a favorite, addressed by its id alone.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IRemoveWatermarkInFavoritesUseCase {
    suspend operator fun invoke(favoriteId: Long)
}
