/*
 * Sealed marker for subscription banner states, so a when over them can be exhaustive.
 */
package org.cyridex.aiart.presentation.features.banners.model

sealed interface SubsBannerUi
