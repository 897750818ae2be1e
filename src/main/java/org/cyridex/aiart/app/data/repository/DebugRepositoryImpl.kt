/*
 * Exposes debug preferences as a repository by delegating every IDebugPrefsDataSource member to
 * the injected data source.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.app.repository.IDebugRepository

internal class DebugRepositoryImpl(
    private val debugPrefDataSource: IDebugPrefsDataSource,
) : IDebugRepository, IDebugPrefsDataSource by debugPrefDataSource
