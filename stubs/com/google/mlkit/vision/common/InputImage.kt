// Stand-in for ML Kit (com.google.mlkit:face-detection), which the registry here does not serve.
// Written from the caller (interactors/face_detector/FaceDetector.kt): an image to run detection on.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(
    val bitmapInternal: Bitmap,
    val rotationDegrees: Int,
) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
