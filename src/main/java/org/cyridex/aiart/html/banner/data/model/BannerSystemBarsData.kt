/*
 * Holds serializable flags for dark or transparent system bars.
 */
package org.cyridex.aiart.html.banner.data.model

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails unless all three keys are present.
 */
@Serializable
internal data class BannerSystemBarsData(
    val isDarkStatusBar: Boolean,
    val isDarkNavigationBar: Boolean,
    val isTransparentNavigationBar: Boolean,
)
