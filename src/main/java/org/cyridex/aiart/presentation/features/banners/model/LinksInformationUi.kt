package org.cyridex.aiart.presentation.features.banners.model

/**
 * Whether the banner shows the terms of use and privacy policy as one text or as two links.
 */
data class LinksInformationUi(
    val useOneText: Boolean = false,
)
