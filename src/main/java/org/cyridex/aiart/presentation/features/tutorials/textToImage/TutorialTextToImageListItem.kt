/*
 * Lists the four page-one tutorial entries, each pairing a color resource with a list string.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.R

enum class TutorialTextToImageListItem(
    val colorId: Int,
    @StringRes val textId: Int,
) {
    /**
     * The nth item uses color tutorial_n, so adding an item also needs a matching color resource.
     */
    ItemOne(
        colorId = R.color.tutorial_1,
        textId = R.string.tutorial_page_one_list_item_one,
    ),
    ItemTwo(
        colorId = R.color.tutorial_2,
        textId = R.string.tutorial_page_one_list_item_two,
    ),
    ItemThree(
        colorId = R.color.tutorial_3,
        textId = R.string.tutorial_page_one_list_item_three,
    ),
    ItemFour(
        colorId = R.color.tutorial_4,
        textId = R.string.tutorial_page_one_list_item_four,
    )
}
