/*
 * Exposes database info by delegating every IDatabaseInfoRepository member to the injected
 * repository.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.repositories.api.IDatabaseInfoRepository

class DatabaseInfoInteractor(
    private val databaseInfoRepository: IDatabaseInfoRepository,
): IDatabaseInfoInteractor, IDatabaseInfoRepository by databaseInfoRepository
