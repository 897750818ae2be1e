// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which the registry here does
// not serve. Written from the caller (interactors/face_detector/FaceDetector.kt). Detection works on the
// picture's own pixels: on a grid of samples it finds the connected regions of skin-toned pixels, and a
// region is a face when it is wide enough (the options' minimum size), compact, about face-shaped (no
// wider than tall, at most three times taller), bounded by other pixels (it touches at most one edge of
// the picture, so a flat skin-toned picture is none) and holds some non-skin pixels in its middle (eyes,
// mouth). Each face's box is its region's bounds. A failure reading the pixels fails the task.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

/**
 * Only the box is kept, while the SDK's Face also gives head angles and, when enabled, landmarks,
 * contours and smile and eye probabilities.
 */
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
    fun getClient(options: FaceDetectorOptions): FaceDetector = SkinRegionFaceDetector(options)
}

private class SkinRegionFaceDetector(private val options: FaceDetectorOptions) : FaceDetector {

    /**
     * Detection runs on the calling thread, the task comes back already complete, and
     * rotationDegrees is not applied. The SDK detects on a background executor and uprights the
     * image by its rotation.
     */
    override fun process(image: InputImage): Task<List<Face>> = try {
        Tasks.forResult(detect(image.bitmapInternal))
    } catch (t: Throwable) {
        Tasks.forException(if (t is Exception) t else RuntimeException(t))
    }

    private fun detect(bitmap: Bitmap): List<Face> {
        val step = maxOf(1, maxOf(bitmap.width, bitmap.height) / GRID)
        val cols = bitmap.width / step
        val rows = bitmap.height / step
        val line = IntArray(bitmap.width)
        val skin = BooleanArray(cols * rows)
        for (y in 0 until rows) {
            bitmap.getPixels(line, 0, bitmap.width, 0, y * step, bitmap.width, 1)
            for (x in 0 until cols) skin[y * cols + x] = isSkin(line[x * step])
        }
        val seen = BooleanArray(skin.size)
        val faces = mutableListOf<Face>()
        for (start in skin.indices) {
            if (!skin[start] || seen[start]) continue
            // One connected skin region: its cell count and bounds, in grid cells.
            var count = 0
            var left = cols; var top = rows; var right = 0; var bottom = 0
            val queue = ArrayDeque(listOf(start))
            seen[start] = true
            while (queue.isNotEmpty()) {
                val cell = queue.removeFirst()
                val x = cell % cols
                val y = cell / cols
                count++
                left = minOf(left, x); right = maxOf(right, x); top = minOf(top, y); bottom = maxOf(bottom, y)
                for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    val next = ny * cols + nx
                    if (nx in 0 until cols && ny in 0 until rows && skin[next] && !seen[next]) {
                        seen[next] = true
                        queue.add(next)
                    }
                }
            }
            val width = right - left + 1
            val height = bottom - top + 1
            val edges = listOf(left == 0, top == 0, right == cols - 1, bottom == rows - 1).count { it }
            val middle = (left + width / 4..right - width / 4).flatMap { x -> (top + height / 4..bottom - height / 4).map { y -> y * cols + x } }
            if (width * step >= options.minFaceSize * bitmap.width && height in width..width * 3 && edges <= 1 &&
                count >= width * height / 2 && middle.any { !skin[it] }
            ) {
                faces += Face(Rect(left * step, top * step, (right + 1) * step, (bottom + 1) * step))
            }
        }
        return faces
    }

    /** A common RGB rule for skin tones in daylight. */
    private fun isSkin(pixel: Int): Boolean {
        val r = Color.red(pixel)
        val g = Color.green(pixel)
        val b = Color.blue(pixel)
        return r > 95 && g > 40 && b > 20 && maxOf(r, g, b) - minOf(r, g, b) > 15 && r - g > 15 && r > b
    }

    companion object {
        /** Samples along the picture's longer side. */
        private const val GRID = 128
    }
}
