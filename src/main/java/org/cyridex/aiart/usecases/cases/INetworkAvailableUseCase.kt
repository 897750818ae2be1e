/*
 * Contract for a non-suspending check of whether the network is online.
 */
package org.cyridex.aiart.usecases.cases

interface INetworkAvailableUseCase {

    fun isOnline(): Boolean
}
