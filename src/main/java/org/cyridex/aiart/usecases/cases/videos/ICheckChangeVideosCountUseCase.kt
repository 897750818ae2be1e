/*
 * Declares an invokable check reporting whether a given video count differs from storage.
 */
package org.cyridex.aiart.usecases.cases.videos

interface ICheckChangeVideosCountUseCase {
    suspend operator fun invoke(count: Int): Boolean
}
