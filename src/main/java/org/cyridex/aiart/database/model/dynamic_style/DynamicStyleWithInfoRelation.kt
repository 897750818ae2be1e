package org.cyridex.aiart.database.model.dynamic_style

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads this by matching each related table's style id column against the style's id. Info
 * and prompts are nullable because a style may have no such row; aspect ratios collect every
 * matching row.
 */
data class DynamicStyleWithInfoRelation(
    @Embedded val dynamicStyleDb: DynamicStyleDb,
    @Relation(
        parentColumn = DynamicStyleDb.idProp,
        entityColumn = DynamicStyleInfoDb.styleIdProp
    )
    val dynamicStyleInfoDb: DynamicStyleInfoDb?,
    @Relation(
        parentColumn = DynamicStyleDb.idProp,
        entityColumn = DynamicStylePromptsDb.styleIdProp
    )
    val dynamicStylePromptsDb: DynamicStylePromptsDb?,
    @Relation(
        parentColumn = DynamicStyleDb.idProp,
        entityColumn = DynamicStyleAspectRatioDb.styleIdProp
    )
    val dynamicStyleAspectRatioDb: List<DynamicStyleAspectRatioDb>?,
)
