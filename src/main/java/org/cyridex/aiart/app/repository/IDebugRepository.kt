/*
 * Exposes the debug preferences data source as a repository, adding no members of its own.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.IDebugPrefsDataSource

interface IDebugRepository : IDebugPrefsDataSource {
}
