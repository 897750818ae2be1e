/*
 * Holds an upscale record's id and status, plus error fields and remote files that default to
 * null.
 */
package org.cyridex.aiart.models.upscale

import org.cyridex.aiart.models.RemoteDataFile

class Upscale2ImageResult(
    val recordId: String,
    val status: Upscale2ImageStatus,
    val errorCode: Int? = null,
    val errorDetails: String? = null,
    val remoteDataFiles: List<RemoteDataFile>? = null
)
