/*
 * Delegates every IDatabaseInfoLocalDataSource member to the injected source through Kotlin class
 * delegation and adds no logic of its own.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.IDatabaseInfoLocalDataSource
import org.cyridex.aiart.repositories.api.IDatabaseInfoRepository

class DatabaseInfoRepositoryImpl(
    private val databaseInfoLocalDataSource: IDatabaseInfoLocalDataSource,
) : IDatabaseInfoRepository,
    IDatabaseInfoLocalDataSource by databaseInfoLocalDataSource
