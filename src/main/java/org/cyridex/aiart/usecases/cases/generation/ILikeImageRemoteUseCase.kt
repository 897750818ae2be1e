/*
 * Declares a suspending operation that sends a like for one image, identified by its id.
 */
package org.cyridex.aiart.usecases.cases.generation

interface ILikeImageRemoteUseCase {
    suspend operator fun invoke(imageId: String)
}
