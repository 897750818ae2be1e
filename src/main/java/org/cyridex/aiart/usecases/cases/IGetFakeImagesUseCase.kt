/*
 * Contract for suspending retrieval of a given number of image sources.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.ImageSource

interface IGetFakeImagesUseCase {

    suspend operator fun invoke(count: Int): List<ImageSource>
}
