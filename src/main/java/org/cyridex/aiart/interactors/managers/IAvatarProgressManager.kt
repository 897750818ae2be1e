/*
 * Tracks upload progress, updated either by a file count or by a file path, with a settable
 * maximum, a reset and success queries.
 */
package org.cyridex.aiart.interactors.managers

interface IAvatarProgressManager {
    fun updateProgress(filesCount: Int, progress: Int)
    fun updateProgress(fileToUploadPath: String, progress: Int)
    fun getImportSuccessFileCount(): Int
    fun isUploadedSuccess(): Boolean
    fun resetProgress()
    fun setMaxProgress(maxProgress: Int)
}
