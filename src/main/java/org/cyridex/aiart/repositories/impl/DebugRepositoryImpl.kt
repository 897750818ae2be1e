/*
 * Exposes debug preferences as a repository by delegating every IDebugPrefsDataSource member to
 * the injected source.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.repositories.api.IDebugRepository

class DebugRepositoryImpl(
    private val debugPrefDataSource: IDebugPrefsDataSource
) : IDebugRepository, IDebugPrefsDataSource by debugPrefDataSource
