/*
 * Contract for favoriting one item, addressed by message id and position, returning nullable Unit.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IAddMessageItemToFavoritesUseCase {
    suspend operator fun invoke(messageId: Long, position: Int): Unit?
}
