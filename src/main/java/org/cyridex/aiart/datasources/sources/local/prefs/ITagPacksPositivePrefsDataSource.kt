/*
 * Contract for positive tag pack id lists, one for text and one for image.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface ITagPacksPositivePrefsDataSource {
    suspend fun getTextTagPackStyleIds(): List<String>
    suspend fun getImageTagPackStyleIds(): List<String>

    suspend fun setTextTagPackStyleIds(ids: List<String>)
    suspend fun setImageTagPackStyleIds(ids: List<String>)
}
