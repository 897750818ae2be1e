package org.cyridex.aiart.database.model.videos

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A single RawVideoDb rather than a list, so only one matching raw row is attached per video; it
 * is null while no raw row has this video's id.
 */
data class VideoWithRawVideoRelation(
    @Embedded val videoDb: VideoDb,
    @Relation(
        parentColumn = VideoDb.COLUMN_ID,
        entityColumn = RawVideoDb.COLUMN_VIDEO_ID
    )
    val rawVideoDb: RawVideoDb?
)
