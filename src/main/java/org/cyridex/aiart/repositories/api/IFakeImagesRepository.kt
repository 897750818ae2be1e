/*
 * Supplies image sources on request, with the wanted count passed in.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.ImageSource

interface IFakeImagesRepository {
    suspend fun getFakeImages(count: Int): List<ImageSource>
}
