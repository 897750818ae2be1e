/*
 * Contract for three StyleServerId lists (logo, text-to-image, image-to-image), each with a
 * suspend getter, a Flow property and a setter. Getters and Flows are non-null lists, and every
 * setter takes a whole list.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IStylesPrefsDataSource {

    suspend fun getLogoStyleIds(): List<StyleServerId>

    val logoStyleIdsFlow: Flow<List<StyleServerId>>

    suspend fun setLogoStyleIds(ids: List<StyleServerId>)

    suspend fun getTextToImageStyleIds(): List<StyleServerId>

    val textToImageStyleIdsFlow: Flow<List<StyleServerId>>

    suspend fun setTextToImageStyleIds(ids: List<StyleServerId>)

    suspend fun getImageToImageStyleIds(): List<StyleServerId>

    val imageToImageStyleIdsFlow: Flow<List<StyleServerId>>

    suspend fun setImageToImageStyleIds(ids: List<StyleServerId>)
}
