package org.cyridex.aiart.usecases.cases

interface IRemoteConfigInitUseCase {
    /**
     * The listener is called once initialization completes.
     */
    fun invoke(onCompleteListener: () -> Unit)
}
