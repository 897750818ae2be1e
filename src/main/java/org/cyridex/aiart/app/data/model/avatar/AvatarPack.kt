/*
 * Holds one avatar pack as an immutable record whose Status decides which actions apply to it. The
 * companion's status sets back each derived check, and a new pack starts as NOT_PROCESSED.
 */
package org.cyridex.aiart.app.data.model.avatar

import java.util.Calendar

data class AvatarPack(
    val id: AvatarPackId = AvatarPackId(0L),

    val timestamp: Calendar,

    val packRequestId: AvatarPackRequestId? = null,

    val packName: AvatarPackName? = null,

    val className: AvatarPackClassName? = null,

    val status: Status
) {
    enum class Status {
        NOT_PROCESSED,
        UPLOAD_PHOTOS_STARTED,
        UPLOADED_PHOTOS_SUCCESSFULLY,
        SAVED_RESULTS,
        DOWNLOAD_PHOTOS,
        DOWNLOAD_PHOTOS_SUCCESSFULLY
    }

    /**
     * True only for SAVED_RESULTS, DOWNLOAD_PHOTOS and DOWNLOAD_PHOTOS_SUCCESSFULLY, so a pack
     * whose photos are merely uploaded cannot start a new avatar.
     */
    val isCreateNewAvatarAvailable : Boolean
        get() = status != Status.UPLOADED_PHOTOS_SUCCESSFULLY && statusesAvailableForCreateNewAvatar.contains(status)

    val isUploadedAvatarPackForTune : Boolean
        get() = status == Status.UPLOADED_PHOTOS_SUCCESSFULLY

    /**
     * True for four of the six statuses; only NOT_PROCESSED and UPLOAD_PHOTOS_STARTED are hidden.
     */
    fun isStatusAvailableByVisibility() = statusesAvailableByVisibility.contains(status)

    override fun toString(): String {
        return "AvatarPack(id=$id, timestamp=$timestamp, packRequestId=$packRequestId, packName=$packName, className=$className, status=$status)"
    }

    companion object {

        private val statusesAvailableForCreateNewAvatar = setOf(
            Status.SAVED_RESULTS,
            Status.DOWNLOAD_PHOTOS,
            Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
        )

        /**
         * The id defaults to AvatarPackId(0L), and packRequestId, packName and className stay
         * null.
         */
        fun createNotProcessedAvatarPack(timestamp: Calendar) : AvatarPack =
            AvatarPack(
                timestamp = timestamp,
                status = Status.NOT_PROCESSED
            )

        private val statusesAvailableByVisibility = setOf(
            Status.UPLOADED_PHOTOS_SUCCESSFULLY,
            Status.SAVED_RESULTS,
            Status.DOWNLOAD_PHOTOS,
            Status.DOWNLOAD_PHOTOS_SUCCESSFULLY
        )

        /**
         * Exactly the statuses missing from statusesAvailableByVisibility, so a pack is either
         * visible or due for cleaning.
         */
        val statusesForCleaningPackBeforeImporting = listOf(
            Status.NOT_PROCESSED,
            Status.UPLOAD_PHOTOS_STARTED
        )
    }
}
