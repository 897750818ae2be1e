/*
 * Holds the text-to-image and image-to-image style lists.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStyleContainer(
    val textToImageStyles: List<DynamicStyle>,
    val imageToImageStyles: List<DynamicStyle>
) {
    /**
     * True when either list is empty, not only when both are.
     */
    fun isEmpty() = textToImageStyles.isEmpty() || imageToImageStyles.isEmpty()
}
