package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.ImageSource

/**
 * Upscale credit counter together with the upscale requests.
 */
interface IUpScaleRepository {
    fun upScaleCountFlow(): Flow<Int>
    suspend fun hasUpScale(): Boolean
    suspend fun addOneUpScaleByCount()
    /**
     * Uses up one upscale credit.
     */
    suspend fun reduceOneUpScale()

    suspend fun queryUpscale(inputImage: ImageSource.Local): Result<String>
    /**
     * Checks the status of an upscale run by its record id.
     */
    suspend fun checkUpscale2ImageStatus(recordId: String): Result<String>
    suspend fun runUpscale2Image(inputImage: ImageSource.Local): Result<String>
}
