/*
 * Collector that ignores the network state it receives and asks the repository's billing
 * connection manager to start the billing connection on every emission.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.NetworkState

internal class NetworkStateCollector(
    private val billingRepository: BillingRepositoryImp
) : FlowCollector<NetworkState> {

    override suspend fun emit(state: NetworkState) {
        billingRepository.billingConnectionManager.startBillingConnection()
    }
}
