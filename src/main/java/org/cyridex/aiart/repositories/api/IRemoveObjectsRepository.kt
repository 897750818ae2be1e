/*
 * Sends a local input image and a local mask, and returns the resulting generation files or a
 * failure Result.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource

interface IRemoveObjectsRepository {
    suspend fun queryRemoveObjects(inputImage: ImageSource.Local, inputMask: ImageSource.Local): Result<List<GenerationFile>>
}
