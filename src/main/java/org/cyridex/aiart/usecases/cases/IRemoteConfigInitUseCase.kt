/*
 * Declares an invoke operator that takes a no-argument completion callback.
 */
package org.cyridex.aiart.usecases.cases

interface IRemoteConfigInitUseCase {
    operator fun invoke(onCompleteListener: () -> Unit)
}
