/*
 * Serves app info by delegating every IAppInfoLocalDataSource member to the injected data source,
 * adding no logic of its own.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.IAppInfoLocalDataSource
import org.cyridex.aiart.repositories.api.IAppInfoRepository

class AppInfoRepositoryImpl(
    private val appInfoLocalDataSource: IAppInfoLocalDataSource,
) : IAppInfoRepository,
    IAppInfoLocalDataSource by appInfoLocalDataSource
