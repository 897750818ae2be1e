/*
 * Runs ML Kit face detection synchronously on a bitmap and reports whether it holds exactly the
 * number of faces a mode asks for. detectFaces wraps the bitmap in an unrotated InputImage, blocks
 * until the detector task ends, then maps the task outcome to a FaceResult. In one-face mode it
 * can also cut a region around the face through crop, which recycles the source bitmap.
 */
package org.cyridex.aiart.interactors.face_detector

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceDetector as MlFaceDetector

import android.graphics.Bitmap
import android.graphics.Rect

import kotlin.math.max

internal class FaceDetector : IFaceDetector {

    /**
     * ML Kit ignores faces whose width is under 15 percent of the image width, so small faces in
     * the background do not count toward the required total.
     */
    private val detector: MlFaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setMinFaceSize(MIN_FACE_SIZE_IN_PERCENT)
            .build()
    )

    /**
     * Blocks the calling thread until detection ends, so it should be called off the main thread,
     * as the interactor does by switching to its IO dispatcher.
     */
    override fun detectFaces(
        originalBitmap: Bitmap,
        faceDetectorMode: IFaceDetector.FaceDetectorMode,
        withCrop: Boolean,
    ): IFaceDetector.FaceResult {
        val image = originalBitmap.toInputImage()
        val task = detector.process(image)
        // Busy-waits until the detection task has finished
        while (true) {
            if (task.isComplete) {
                return when {
                    task.isSuccessful -> {
                        val faces = task.result
                        // The count must match exactly: a one-face request on a picture with two
                        // faces returns UnavailableImage, as does an image with no face.
                        if (faces.isEmpty() || faces.count() != faceDetectorMode.toFacesCount()) {
                            return IFaceDetector.FaceResult.UnavailableImage
                        }
                        when (faceDetectorMode) {
                            IFaceDetector.FaceDetectorMode.ONE_FACE -> {
                                // When cropping, originalBitmap is recycled inside crop, so only
                                // the returned faceBitmap stays usable.
                                val bitmap = if (withCrop) faces.crop(originalBitmap) else originalBitmap
                                IFaceDetector.FaceResult.Success(faceBitmap = bitmap)
                            }

                            IFaceDetector.FaceDetectorMode.TWO_FACES -> {
                                IFaceDetector.FaceResult.Success(faceBitmap = originalBitmap)
                            }
                        }
                    }
                    task.isCanceled -> {
                        IFaceDetector.FaceResult.Canceled
                    }
                    task.exception != null -> {
                        IFaceDetector.FaceResult.Error(exception = task.exception!!)
                    }
                    else -> {
                        // A completed task that is neither successful, cancelled nor carrying an
                        // exception sends the loop round again.
                        continue
                    }
                }
            }
        }
    }

    /**
     * Uses only the first detected face. Example: box (100,200)-(300,400) gives rect left -100,
     * top 100, right 350, bottom 466. Clamping sets x to 0 and y to 100, while width 450 and
     * height 366 come from the unclamped rect and are cut only where they pass the bitmap's right
     * or bottom edge.
     */
    private fun List<Face>.crop(
        originalBitmap: Bitmap
    ): Bitmap {
        val faceBoundingBox = this[0].boundingBox
        var left = max(faceBoundingBox.left, 0)
        var top = max(faceBoundingBox.top, 0)

        val croppedFacesBoundingBox = Rect(
            /* left = */ left - faceBoundingBox.width(),
            /* top = */ (top - faceBoundingBox.height() / 2F).toInt(),
            /* right = */ (left + faceBoundingBox.width() / 2F + faceBoundingBox.right / 2F).toInt(),
            /* bottom = */ (top + faceBoundingBox.height() + faceBoundingBox.top / 3F).toInt(),
        )

        left = max(croppedFacesBoundingBox.left, 0)
        top = max(croppedFacesBoundingBox.top, 0)
        val width = croppedFacesBoundingBox.width()
        val height = croppedFacesBoundingBox.height()

        val croppedBitmap = Bitmap.createBitmap(
            /* source = */ originalBitmap,
            /* x = */ left,
            /* y = */ top,
            /* width = */ if (left + width > originalBitmap.width) originalBitmap.width - left else width,
            /* height = */ if (top + height > originalBitmap.height) originalBitmap.height - top else height,
        )

        // After this call, callers must not draw or reuse originalBitmap; only the cropped result
        // is valid.
        originalBitmap.recycle()

        return croppedBitmap
    }

    private fun IFaceDetector.FaceDetectorMode.toFacesCount(): Int {
        return when (this@toFacesCount) {
            IFaceDetector.FaceDetectorMode.ONE_FACE -> 1
            IFaceDetector.FaceDetectorMode.TWO_FACES -> 2
        }
    }

    /**
     * Rotation 0 means the pixels are analysed as stored, with no orientation correction applied.
     */
    private fun Bitmap.toInputImage() = InputImage.fromBitmap(/* bitmap = */ this, /* rotationDegrees = */ 0)

    private companion object {
        const val MIN_FACE_SIZE_IN_PERCENT = 0.15F
    }
}
