/*
 * Accepts a banner-info visibility flag and returns Unit without using it.
 */
package org.cyridex.aiart.usecases.cases.banner

class BannerInfoVisibilityUseCase : IBannerInfoVisibilityUseCase {

    override suspend fun invoke(isVisible: Boolean) = Unit
}
