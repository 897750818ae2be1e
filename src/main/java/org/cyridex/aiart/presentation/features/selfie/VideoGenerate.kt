/*
 * Represents video generation as Process, NotProcess, Error, or Completed with the video URL and a
 * possibly null thumbnail URL.
 */
package org.cyridex.aiart.presentation.features.selfie

sealed class VideoGenerate {
    data object Process : VideoGenerate()
    data object NotProcess : VideoGenerate()
    data class Completed(val videoUrl: String, val thumbnailUrl: String?) : VideoGenerate()
    data object Error : VideoGenerate()
}
