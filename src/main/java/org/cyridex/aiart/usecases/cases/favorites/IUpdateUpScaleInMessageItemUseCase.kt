/*
 * Contract for setting whether a message item's upscaled version is selected, at a position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IUpdateUpScaleInMessageItemUseCase {
    suspend operator fun invoke(messageId: Long, position: Int, isUpScaledSelected: Boolean)
}
