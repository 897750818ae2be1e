/*
 * Four stored id lists, each with a one-shot suspending read, a Flow for observing it over time
 * and a suspending write.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.dynamic.StyleServerId

/**
 * The ordered style ids and tag pack style ids of the text-to-image and image-to-image screens.
 */
interface IDynamicDataPrefsDataSource {
    suspend fun getTextToImageStyleIds(): List<StyleServerId>
    /**
     * The Flow form lets a screen follow the list as it changes, while the suspend form reads it
     * only once.
     */
    fun getTextToImageStyleIdsFlow(): Flow<List<StyleServerId>>
    suspend fun setTextToImageStyleIds(ids: List<StyleServerId>)

    suspend fun getImageToImageStyleIds(): List<StyleServerId>
    fun getImageToImageStyleIdsFlow(): Flow<List<StyleServerId>>
    suspend fun setImageToImageStyleIds(ids: List<StyleServerId>)

    /**
     * Tag pack style ids are plain strings, not StyleServerId values like the style lists above.
     */
    suspend fun getTextTagPackStyleIds(): List<String>
    fun getTextTagPackStyleIdsFlow(): Flow<List<String>>
    suspend fun setTextTagPackStyleIds(ids: List<String>)

    suspend fun getImageTagPackStyleIds(): List<String>
    fun getImageTagPackStyleIdsFlow(): Flow<List<String>>
    suspend fun setImageTagPackStyleIds(ids: List<String>)
}
