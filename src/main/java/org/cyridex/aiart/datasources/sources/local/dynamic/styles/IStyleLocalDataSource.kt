/*
 * Sets the local storage contract for dynamic styles. The style list can be read once, saved, or
 * observed as a flow. Style info and single styles are looked up by StyleServerId.
 */
package org.cyridex.aiart.datasources.sources.local.dynamic.styles

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleInfo
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IStyleLocalDataSource {
    // Styles
    suspend fun getDynamicStyles(): List<DynamicStyle>

    suspend fun saveDynamicStyles(styles: List<DynamicStyle>)

    fun dynamicStylesFlow(): Flow<List<DynamicStyle>>

    // Style info
    suspend fun getDynamicStyleInfo(styleId: StyleServerId): DynamicStyleInfo?

    suspend fun saveDynamicStyleInfo(
        style: DynamicStyle,
        styleInfo: DynamicStyleInfo
    )

    // Dynamic style by id
    suspend fun getDynamicStyleById(styleId: StyleServerId): DynamicStyle?
}
