/*
 * Contract for removing the watermark from a message item, addressed by id and position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IRemoveWatermarkInMessageItemUseCase {
    suspend operator fun invoke(messageId: Long, position: Int)
}
