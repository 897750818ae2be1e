/*
 * Asks the billing connection manager to start a billing connection for every network state it
 * receives.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.NetworkState

private class NetworkStateCollector(
    private val billingRepository: BillingRepositoryImp,
) : FlowCollector<NetworkState> {
    /**
     * The value is ignored, so any filtering by state has to happen upstream.
     */
    override suspend fun emit(value: NetworkState) {
        billingRepository.billingConnectionManager.startBillingConnection()
    }
}
