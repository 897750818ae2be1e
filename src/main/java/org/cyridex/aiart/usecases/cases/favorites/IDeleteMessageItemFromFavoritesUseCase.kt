/*
 * Contract implemented by DeleteMessageItemFromFavoritesUseCase, keyed by message id and item
 * position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IDeleteMessageItemFromFavoritesUseCase {
    suspend operator fun invoke(messageId: Long, position: Int)
}
