/*
 * Contract for suspending lookup of the minimum supported version number.
 */
package org.cyridex.aiart.usecases.cases

interface IGetMinSupportedVersionUseCase {

    suspend operator fun invoke(): Int
}
