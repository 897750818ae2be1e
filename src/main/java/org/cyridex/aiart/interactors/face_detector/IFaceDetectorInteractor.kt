/*
 * Declares a path-based single-face check with a two-valued result.
 */
package org.cyridex.aiart.interactors.face_detector

interface IFaceDetectorInteractor {

    suspend fun detectOneFace(imagePath: String): Result

    enum class Result {
        FACE_DETECTED,

        UNKNOWN,
    }
}
