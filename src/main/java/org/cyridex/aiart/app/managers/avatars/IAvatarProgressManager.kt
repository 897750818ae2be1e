/*
 * Contract for tracking a file batch: reset, set the expected count, report per-file progress,
 * then read the completion state.
 */
package org.cyridex.aiart.app.managers.avatars

interface IAvatarProgressManager {

    val importSuccessFileCount: Int
    val isUploadedSuccess: Boolean

    fun resetProgress()
    fun setMaxProgress(maxProgressCount: Int)

    fun updateProgress(fileToUploadPath: String, progress: Long)
}
