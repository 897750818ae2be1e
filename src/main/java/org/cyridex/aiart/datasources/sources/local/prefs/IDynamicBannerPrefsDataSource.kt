/*
 * Contract for a session counter that callers can increment, read as an Int and reset.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface IDynamicBannerPrefsDataSource {
    suspend fun incrementSessionCounter()
    suspend fun getSessionCounter(): Int
    suspend fun resetSessionCounter()
}
