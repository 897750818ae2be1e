/*
 * Declares one suspending switch asking whether ad unavailability is simulated.
 */
package org.cyridex.aiart.interactors.interactors

/**
 * Debug switches that other interactors consult.
 */
interface IDebugInteractor {
    suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean
}
