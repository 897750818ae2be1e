package org.cyridex.aiart.presentation.features.banners.html.strategy

/**
 * Strategy for loading and closing html banners.
 */
internal interface IHtmlStrategy {

    /**
     * Gets the URL for the banner's html file.
     *
     * @return The URL for the banner's html file.
     */
    suspend fun getBannerUrl(): String?

    /**
     * Close the banner.
     */
    fun closeBanner()

    /**
     * Close the banner after a purchase.
     */
    fun closeBannerAfterPurchase()

    /**
     * Navigate to a local banner.
     */
    fun navigateToLocalBanner()

    /**
     * Handle the back press event, initiated by the user.
     */
    fun onBackPressed()
}
