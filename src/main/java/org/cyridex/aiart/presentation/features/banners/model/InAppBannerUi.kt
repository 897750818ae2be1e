/*
 * Sealed marker type for in-app banner models, implemented by SingleInAppWithPromoUi.
 */
package org.cyridex.aiart.presentation.features.banners.model

internal sealed interface InAppBannerUi
