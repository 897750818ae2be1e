/*
 * Contract for attaching an upscaled file path to a message item at a position.
 */
package org.cyridex.aiart.usecases.cases.favorites

interface IAddUpScaleInMessageItemUseCase {
    suspend operator fun invoke(messageId: Long, position: Int, filePathUpScaled: String)
}
