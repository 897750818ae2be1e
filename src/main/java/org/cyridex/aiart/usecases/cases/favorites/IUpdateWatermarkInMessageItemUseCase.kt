/*
 * Contract for switching a message item's watermark flag on or off, at a position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IUpdateWatermarkInMessageItemUseCase {
    suspend operator fun invoke(messageId: Long, position: Int, isWatermarkOn: Boolean)
}
