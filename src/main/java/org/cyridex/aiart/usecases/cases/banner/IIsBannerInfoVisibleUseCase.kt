/*
 * Suspending use case, called like a function, that reports whether banner info is visible.
 */
package org.cyridex.aiart.usecases.cases.banner

interface IIsBannerInfoVisibleUseCase {

    suspend operator fun invoke(): Boolean
}
