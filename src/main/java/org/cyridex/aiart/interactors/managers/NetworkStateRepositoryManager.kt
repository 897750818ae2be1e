/*
 * Wraps an INetworkStateManager to serve as an INetworkStateRepositoryManager, forwarding all its
 * members by delegation.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.INetworkStateRepositoryManager

class NetworkStateRepositoryManager(
    networkStateManager: INetworkStateManager,
) : INetworkStateRepositoryManager, INetworkStateManager by networkStateManager
