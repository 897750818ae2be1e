/*
 * Models one avatar pack as an immutable record and derives its status flags from status and
 * className when it is constructed. The flag properties are initialized in the class body, so each
 * instance computes them once, and copy() builds a new instance that computes them again. The
 * private companion sets decide which statuses and class names each flag accepts. The public lists
 * are exposed for callers.
 */
package org.cyridex.aiart.models.avatar

import java.util.Calendar

/**
 * Only timestamp, estimatedTime, type, status and previewPath must be given; id defaults to
 * AvatarPackId(0L) and the optional fields to null or false.
 */
public data class AvatarPack(
    public val id: AvatarPackId = AvatarPackId(0L),
    public val timestamp: Calendar,
    public val estimatedTime: AvatarPackEstimatedTime,
    public val type: Type,
    public val packRequestId: AvatarPackRequestId? = null,
    public val packServerId: AvatarPackServerId? = null,
    public val packName: AvatarPackName? = null,
    public val className: ClassName? = null,
    public val skin: Skin? = null,
    public val style: AvatarStyleId? = null,
    public val additionalStyles: List<AvatarStyleId>? = null,
    public val viewed: Boolean = false,
    public val isFast: Boolean = false,
    public val status: Status,
    public val previewPath: String?,
) {

    /**
     * True only for SAVED_RESULTS, DOWNLOAD_PHOTOS and DOWNLOAD_PHOTOS_SUCCESSFULLY, the members
     * of statusesAvailableForCreateNewAvatar.
     */
    public val isCreateNewAvatarAvailable: Boolean =
        status != Status.UPLOADED_PHOTOS_SUCCESSFULLY && status in statusesAvailableForCreateNewAvatar

    /**
     * A partially downloaded pack also counts as uploaded, so two statuses make this true.
     */
    public val isUploadedAvatarPack: Boolean =
        status == Status.UPLOADED_PHOTOS_SUCCESSFULLY ||
            status == Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY

    public val isPartiallyDownloadAvatarPack: Boolean =
        status == Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY

    public val isSuccessDownload: Boolean =
        status == Status.DOWNLOAD_PHOTOS_SUCCESSFULLY

    /**
     * A null className is not in the set, so the flag is false.
     */
    public val isHumanClassName: Boolean =
        className in isAvailableToStartFaceDetector

    public val isClassNamSupportedToUseStyle: Boolean =
        className in isAvailableToUseStyle

    public enum class Status {
        NOT_PROCESSED,
        UPLOAD_PHOTOS_STARTED,
        UPLOADED_PHOTOS_SUCCESSFULLY,
        SAVED_RESULTS,
        DOWNLOAD_PHOTOS,
        PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY,
        DOWNLOAD_PHOTOS_SUCCESSFULLY,
        TRASH,
    }

    public enum class ClassName {
        WOMAN,
        MAN,
        PERSON,
        CAT,
        DOG,
    }

    public enum class Skin {
        YELLOW,
        WHITE,
        CHOCOLATE,
        BLACK,
    }

    public enum class Type {
        FULL,
        SMALL,
    }

    public companion object {

        private val statusesAvailableForCreateNewAvatar: Set<Status> = setOf(
            Status.SAVED_RESULTS,
            Status.DOWNLOAD_PHOTOS,
            Status.DOWNLOAD_PHOTOS_SUCCESSFULLY,
        )

        public val unavailableStatuses: List<Status> = listOf(
            Status.TRASH,
            Status.NOT_PROCESSED,
        )

        /**
         * Holds the same three classes as isAvailableToUseStyle, so both flags agree; CAT, DOG and
         * null give false.
         */
        private val isAvailableToStartFaceDetector: Set<ClassName> = setOf(
            ClassName.MAN,
            ClassName.WOMAN,
            ClassName.PERSON,
        )

        private val isAvailableToUseStyle: Set<ClassName> = setOf(
            ClassName.MAN,
            ClassName.WOMAN,
            ClassName.PERSON,
        )

        public val statusesForCleaningPackBeforeImporting: List<Status> = listOf(
            Status.NOT_PROCESSED,
            Status.UPLOAD_PHOTOS_STARTED,
        )
    }
}
