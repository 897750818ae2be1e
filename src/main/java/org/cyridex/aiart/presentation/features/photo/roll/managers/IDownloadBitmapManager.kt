/*
 * Suspending contract for loading a bitmap by path; null means no bitmap.
 */
package org.cyridex.aiart.presentation.features.photo.roll.managers

import android.graphics.Bitmap

interface IDownloadBitmapManager {
    suspend fun downloadBitmapByPath(filePath: String): Bitmap?
}
