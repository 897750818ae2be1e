/*
 * Counts app sessions, readable once or as a stream; incrementing is the only write.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IAppSessionPrefsDataSource {
    val sessionCountFlow: Flow<Int>

    suspend fun getSessionsCount(): Int

    suspend fun incrementSessionsCount()
}
