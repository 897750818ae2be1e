/*
 * Contract for switching a favorite's watermark flag on or off, by id.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IUpdateWatermarkInFavoritesUseCase {
    suspend operator fun invoke(favoriteId: Long, isWatermarkOn: Boolean)
}
