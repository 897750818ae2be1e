/*
 * Contract for setting whether a favorite's upscaled version is selected, by id.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IUpdateUpScaleInFavoritesUseCase {
    suspend operator fun invoke(favoriteId: Long, isUpScaledSelected: Boolean)
}
