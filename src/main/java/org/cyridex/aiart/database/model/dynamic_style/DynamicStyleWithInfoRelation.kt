/*
 * Room result model that loads one dynamic style row together with the info, prompts and aspect
 * ratio rows whose dynamic style id column matches the style's id column.
 */
package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Info and prompts each map to at most one related row and are nullable; aspect ratios gather
 * every matching row into a list.
 */
data class DynamicStyleWithInfoRelation(
    @Embedded val dynamicStyleDb: DynamicStyleDb,
    @Relation(
        parentColumn = DynamicStyleDb.COLUMN_ID,
        entityColumn = DynamicStyleInfoDb.COLUMN_DYNAMIC_STYLE_ID
    )
    val dynamicStyleInfoDb: DynamicStyleInfoDb?,
    @Relation(
        parentColumn = DynamicStyleDb.COLUMN_ID,
        entityColumn = DynamicStylePromptsDb.COLUMN_DYNAMIC_STYLE_ID
    )
    val dynamicStylePromptsDb: DynamicStylePromptsDb?,
    @Relation(
        parentColumn = DynamicStyleDb.COLUMN_ID,
        entityColumn = DynamicStyleAspectRatioDb.COLUMN_DYNAMIC_STYLE_ID
    )
    val dynamicStyleAspectRatioDb: List<DynamicStyleAspectRatioDb>?,
)
