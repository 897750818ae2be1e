/*
 * Contract for a callable that reports whether the text-to-image tutorial was already shown.
 */
package org.cyridex.aiart.usecases.cases

interface ITutorialTextToImageWasShownUseCase {
    suspend operator fun invoke(): Boolean
}
