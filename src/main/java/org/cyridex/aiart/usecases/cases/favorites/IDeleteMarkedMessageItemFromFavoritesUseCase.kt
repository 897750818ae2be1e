/*
 * Suspending contract for removing marked message items from favorites; it takes no arguments and
 * returns nothing.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IDeleteMarkedMessageItemFromFavoritesUseCase {
    suspend operator fun invoke()
}
