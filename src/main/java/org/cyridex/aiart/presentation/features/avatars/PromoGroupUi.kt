/*
 * Groups exactly four images under an integer id for one promotional entry.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class PromoGroupUi(
    val id: Int,
    val image1: ImageUi,
    val image2: ImageUi,
    val image3: ImageUi,
    val image4: ImageUi,
)
