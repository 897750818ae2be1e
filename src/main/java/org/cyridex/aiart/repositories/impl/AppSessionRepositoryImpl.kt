/*
 * Passes session data straight through to the preferences data source: the session count flow is
 * read from it, and increments are forwarded to it.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.prefs.IAppSessionPrefsDataSource
import org.cyridex.aiart.repositories.api.IAppSessionRepository

class AppSessionRepositoryImpl(
    private val appSessionPrefsDataSource: IAppSessionPrefsDataSource
) : IAppSessionRepository {
    override val sessionCountFlow: Flow<Int>
        get() = appSessionPrefsDataSource.sessionCountFlow

    override suspend fun incrementSessionsCount() {
        appSessionPrefsDataSource.incrementSessionsCount()
    }
}
