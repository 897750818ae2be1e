/*
 * Counts uploaded files and raises a success flag when an update makes the count equal the maximum
 * from setMaxProgress, so that maximum must be set first. Updates arrive either as an overall
 * percentage converted to a file count or per path, and resetProgress clears all state.
 */
package org.cyridex.aiart.interactors.managers

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger2

internal class AvatarProgressManager : IAvatarProgressManager {

    private var maxProgressCount: Int = 0

    private val toUpload: MutableMap<String, Int> = mutableMapOf()

    // the counter of the current number of files, which are uploaded with success
    private val importedFileCount: AtomicInteger = AtomicInteger(0)
    private val uploadedSuccess: AtomicBoolean = AtomicBoolean(false)

    override fun updateProgress(filesCount: Int, progress: Int) {
        // With 4 files and progress 60, 100/4 gives 25 and 60/25 gives 2.4, which truncates to 2
        // files done.
        val toCount = ((progress / (100 / filesCount.toFloat())).toInt())
        val value = importedFileCount.updateAndGet { toCount }
        if (value == maxProgressCount) uploadedSuccess.set(true)
    }

    override fun updateProgress(fileToUploadPath: String, progress: Int) {
        toUpload[fileToUploadPath] = progress
        toUpload[fileToUploadPath]?.let {
            Logger2.log()
            // Each report of 100 for a path adds one, even if that path already reached 100.
            if (it == 100) {
                val value = importedFileCount.updateAndGet { count -> count + 1 }
                Logger2.log()
                if (value == maxProgressCount) uploadedSuccess.set(true)
            }
        }
    }

    override fun getImportSuccessFileCount(): Int {
        return importedFileCount.get()
    }

    override fun isUploadedSuccess(): Boolean = uploadedSuccess.get()

    override fun resetProgress() {
        maxProgressCount = 0
        toUpload.clear()
        importedFileCount.set(0)
        uploadedSuccess.set(false)
    }

    override fun setMaxProgress(maxProgress: Int) {
        Logger2.log()
        this.maxProgressCount = maxProgress
    }
}
