/*
 * Loads an image from a file path and checks on the IO dispatcher whether it holds exactly one
 * face, reducing the detector's outcome to FACE_DETECTED or UNKNOWN.
 */
package org.cyridex.aiart.interactors.face_detector

import kotlinx.coroutines.withContext

import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.repositories.api.IImageRepository

class FaceDetectorInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val imageRepository: IImageRepository,
    private val faceDetector: IFaceDetector,
) : IFaceDetectorInteractor {

    override suspend fun detectOneFace(imagePath: String): IFaceDetectorInteractor.Result {
        // Both the file read and the blocking detection run on the IO dispatcher rather than the
        // caller's thread.
        return withContext(dispatchersProvider.io) {
            // A path that yields no bitmap returns UNKNOWN rather than throwing.
            val bitmap = imageRepository.getBitmapFromFilePath(imagePath)
                ?: return@withContext IFaceDetectorInteractor.Result.UNKNOWN
            // No crop is requested, so the detector neither builds a new bitmap nor recycles the
            // loaded one.
            val result = faceDetector.detectFaces(
                originalBitmap = bitmap.bitmap,
                faceDetectorMode = IFaceDetector.FaceDetectorMode.ONE_FACE,
                withCrop = false,
            )
            // Errors, cancellation and a wrong face count all become UNKNOWN, so callers cannot
            // tell them apart.
            when (result) {
                is IFaceDetector.FaceResult.Success -> IFaceDetectorInteractor.Result.FACE_DETECTED
                is IFaceDetector.FaceResult.Error,
                IFaceDetector.FaceResult.Canceled,
                IFaceDetector.FaceResult.UnavailableImage -> IFaceDetectorInteractor.Result.UNKNOWN
            }
        }
    }
}
