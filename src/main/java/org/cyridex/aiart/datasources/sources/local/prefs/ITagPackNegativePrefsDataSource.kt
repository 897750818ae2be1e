/*
 * Contract for negative tag pack id lists, one for image and one for text.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface ITagPackNegativePrefsDataSource {
    suspend fun getImageTagPackIds(): List<String>
    suspend fun getTextTagPackIds(): List<String>

    suspend fun setImageTagPackIds(ids: List<String>)
    suspend fun setTextTagPackIds(ids: List<String>)
}
