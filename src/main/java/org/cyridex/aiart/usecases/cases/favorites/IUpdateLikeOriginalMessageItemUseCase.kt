/*
 * Contract for updating the like on an original message item at a position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IUpdateLikeOriginalMessageItemUseCase {
    suspend operator fun invoke(messageId: Long, position: Int)
}
