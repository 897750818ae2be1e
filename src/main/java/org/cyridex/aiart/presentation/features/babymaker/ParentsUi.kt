/*
 * Holds the two parent slots of the baby maker, each an image with a fixed label from string
 * resources. The defaultState function starts both slots with NoImage. The newState function fills
 * both slots with the given images and keeps the same labels. The isAvailableUse function reports
 * whether both images are set.
 */
package org.cyridex.aiart.presentation.features.babymaker

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal data class ParentsUi(
    val parent0: Parent,
    val parent1: Parent,
) {
    data class Parent(
        val image: ImageUi,
        val name: TextUi,
    )

    companion object {
        fun defaultState(): ParentsUi =
            ParentsUi(
                parent0 = Parent(
                    image = ImageUi.NoImage,
                    R.string.baby_maker_option_parent_1.toTextUi(),
                ),
                parent1 = Parent(
                    image = ImageUi.NoImage,
                    R.string.baby_maker_option_parent_2.toTextUi(),
                ),
            )

        /**
         * Builds a new state instead of copying, so the labels always reset to the parent 1 and
         * parent 2 strings.
         */
        fun newState(
            image0: ImageUi,
            image1: ImageUi,
        ): ParentsUi =
            ParentsUi(
                parent0 = Parent(
                    image = image0,
                    R.string.baby_maker_option_parent_1.toTextUi(),
                ),
                parent1 = Parent(
                    image = image1,
                    R.string.baby_maker_option_parent_2.toTextUi(),
                ),
            )
    }

    /**
     * This is true only when neither image is NoImage. For example, one picked photo with the
     * other still NoImage gives false.
     */
    fun isAvailableUse(): Boolean = parent0.image != ImageUi.NoImage && parent1.image != ImageUi.NoImage
}
