/*
 * Counts how many files in an upload batch have finished and flags the batch once the expected
 * count is reached. Callers reset, set the expected count, then report per-file progress. Each
 * report of exactly 100 increments an atomic counter, and when the counter matches the maximum the
 * success flag is set. The flag stays set until the next reset.
 */
package org.cyridex.aiart.app.managers.avatars

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import logging.AppLog

class AvatarProgressManager : IAvatarProgressManager {

    private var maxProgressCount: Int = 0
    /**
     * Holds the latest progress for each file path; a repeat report for a path overwrites its
     * earlier value.
     */
    private val toUpload: MutableMap<String, Long> = mutableMapOf()

    private val importedFileCount: AtomicInteger = AtomicInteger(0)
    private val uploadedSuccess: AtomicBoolean = AtomicBoolean(false)

    override val importSuccessFileCount: Int
        get() = importedFileCount.get()
    override val isUploadedSuccess: Boolean
        get() = uploadedSuccess.get()


    override fun resetProgress() {
        maxProgressCount = 0
        toUpload.clear()
        importedFileCount.set(0)
        uploadedSuccess.set(false)
    }

    override fun setMaxProgress(maxProgressCount: Int) {
        AppLog.log("TUNE: set max progress -> $maxProgressCount")

        this.maxProgressCount = maxProgressCount
    }

    override fun updateProgress(fileToUploadPath: String, progress: Long) {
        toUpload[fileToUploadPath] = progress

        toUpload[fileToUploadPath]?.let {
            AppLog.log("TUNE: progress of file -> $it file -> $fileToUploadPath")

            // A file counts as imported once its progress reaches 100
            if (it == 100L) {
                val current = importedFileCount.updateAndGet { current ->
                    current + 1
                }
                AppLog.log("TUNE: success progress, increment imported images progress to -> $current")

                // This is an equality test, so with a maximum of 3 the flag turns on at the third
                // completion, and a maximum of 0 never matches.
                if (current == maxProgressCount) {
                    AppLog.log("TUNE: success import images -> $current == $maxProgressCount")
                    uploadedSuccess.set(true)
                }
            }
        }
    }
}
