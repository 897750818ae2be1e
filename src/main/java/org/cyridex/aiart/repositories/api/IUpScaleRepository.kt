/*
 * Tracks a count of available upscales, which can be added to, reduced and checked, and exposes it
 * as a Flow. It runs upscale requests on a local image and returns Result-wrapped generation
 * files.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.upscale.Upscale2ImageResult
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.ImageSource

interface IUpScaleRepository {
    fun upScaleCountFlow(): Flow<Int>
    suspend fun hasUpScale(): Boolean
    suspend fun addOneUpScaleByCount()
    suspend fun reduceOneUpScale()

    suspend fun queryUpscale(inputImage: ImageSource.Local): Result<List<GenerationFile>>
    /**
     * Takes a String record id instead of an image and returns files wrapped in a Result.
     */
    suspend fun checkUpscale2ImageStatus(recordId: String): Result<List<GenerationFile>>
    suspend fun runUpscale2Image(inputImage: ImageSource.Local): Result<Upscale2ImageResult>
}
