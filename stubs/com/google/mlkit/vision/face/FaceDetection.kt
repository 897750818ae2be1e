// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which the registry here does
// not serve. Written from the caller (interactors/face_detector/FaceDetector.kt). Detection is done by
// the platform's own android.media.FaceDetector (it finds the eyes' midpoint and distance; the face box
// is derived from them); a failure of the platform detector fails the task.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class Face internal constructor(val boundingBox: Rect)

class FaceDetectorOptions private constructor(val minFaceSize: Float) {
    class Builder {
        private var minFaceSize = 0.1f

        /** The smallest face to report, as a proportion of the image width. */
        fun setMinFaceSize(minFaceSize: Float): Builder = apply { this.minFaceSize = minFaceSize }

        fun build(): FaceDetectorOptions = FaceDetectorOptions(minFaceSize)
    }
}

interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = PlatformFaceDetector(options)
}

private class PlatformFaceDetector(private val options: FaceDetectorOptions) : FaceDetector {

    override fun process(image: InputImage): Task<List<Face>> = try {
        Tasks.forResult(detect(image.bitmapInternal))
    } catch (t: Throwable) {
        Tasks.forException(if (t is Exception) t else RuntimeException(t))
    }

    private fun detect(source: Bitmap): List<Face> {
        // The platform detector needs an RGB_565 bitmap of even width.
        val width = source.width - source.width % 2
        val bitmap = Bitmap.createBitmap(source, 0, 0, width, source.height).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
        bitmap.recycle()
        val midPoint = android.graphics.PointF()
        return found.take(count).filterNotNull().mapNotNull { face ->
            face.getMidPoint(midPoint)
            val eyes = face.eyesDistance()
            // A face is taken as about two eye distances wide and two and a half high.
            val box = Rect(
                (midPoint.x - eyes).toInt(),
                (midPoint.y - eyes).toInt(),
                (midPoint.x + eyes).toInt(),
                (midPoint.y + eyes * 1.5f).toInt(),
            )
            if (box.width() < options.minFaceSize * width) null else Face(box)
        }
    }

    companion object {
        private const val MAX_FACES = 5
    }
}
