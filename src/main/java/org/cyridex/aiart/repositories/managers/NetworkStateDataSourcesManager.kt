/*
 * Exposes the repository network state manager to the data-source layer by delegating all its
 * members.
 */
package org.cyridex.aiart.repositories.managers

import org.cyridex.aiart.datasources.managers.INetworkStateDataSourcesManager

class NetworkStateDataSourcesManager(
    networkStateRepositoryManager: INetworkStateRepositoryManager,
) : INetworkStateDataSourcesManager,
    INetworkStateRepositoryManager by networkStateRepositoryManager
