/*
 * Declares the face detection contract: a bitmap and a required face count go in, and a sealed
 * FaceResult comes out.
 */
package org.cyridex.aiart.interactors.face_detector

import android.graphics.Bitmap

interface IFaceDetector {

    fun detectFaces(
        originalBitmap: Bitmap,
        faceDetectorMode: FaceDetectorMode,
        withCrop: Boolean,
    ): FaceResult

    enum class FaceDetectorMode {
        ONE_FACE,
        TWO_FACES,
    }

    /**
     * UnavailableImage means detection ran but found zero faces or a count other than the mode's.
     */
    sealed class FaceResult {
        data class Success(
            val faceBitmap: Bitmap,
        ) : FaceResult()

        data class Error(
            val exception: Exception,
        ) : FaceResult()

        data object UnavailableImage : FaceResult()

        data object Canceled : FaceResult()
    }
}
