/*
 * Contract for suspending lookup of the free generation limit as an integer.
 */
package org.cyridex.aiart.usecases.cases

interface IGetFreeGenerationLimitInRemoteConfigUseCase {

    suspend operator fun invoke(): Int
}
