/*
 * Suspending use case, called like a function, that takes a banner-info visibility flag.
 */
package org.cyridex.aiart.usecases.cases.banner

interface IBannerInfoVisibilityUseCase {

    suspend operator fun invoke(isVisible: Boolean)
}
