/*
 * Lists twelve fixed pairs of a drawable resource and a string resource for tutorial image grids.
 * The first six entries use page-two grid images with their matching page-two texts. The last six
 * pair style images with page-four grid texts.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.R

enum class TutorialGridData(
    val drawableId: Int,
    @StringRes val textId: Int,
) {
    /**
     * Entries keep declaration order, so ordinals 0 through 5 are the page-two grid, and their
     * drawable and string names share the same suffix.
     */
    ONE(
        drawableId = R.drawable.img_tutorial_page_two_grid_one,
        textId = R.string.tutorial_page_two_grid_one,
    ),
    TWO(
        drawableId = R.drawable.img_tutorial_page_two_grid_two,
        textId = R.string.tutorial_page_two_grid_two,
    ),
    THREE(
        drawableId = R.drawable.img_tutorial_page_two_grid_three,
        textId = R.string.tutorial_page_two_grid_three,
    ),
    FOUR(
        drawableId = R.drawable.img_tutorial_page_two_grid_four,
        textId = R.string.tutorial_page_two_grid_four,
    ),
    FIVE(
        drawableId = R.drawable.img_tutorial_page_two_grid_five,
        textId = R.string.tutorial_page_two_grid_five,
    ),
    SIX(
        drawableId = R.drawable.img_tutorial_page_two_grid_six,
        textId = R.string.tutorial_page_two_grid_six,
    ),

    /**
     * From here on the names no longer share a suffix: each style image is tied to a page-four
     * grid string only by its position, so reordering these entries changes which text sits with
     * which image.
     */
    SEVEN(
        drawableId = R.drawable.img_tutorial_style_epic,
        textId = R.string.tutorial_page_four_grid_one,
    ),
    EIGHT(
        drawableId = R.drawable.img_tutorial_style_van_gogh,
        textId = R.string.tutorial_page_four_grid_two,
    ),
    NINE(
        drawableId = R.drawable.img_tutorial_style_vice,
        textId = R.string.tutorial_page_four_grid_three,
    ),
    TEN(
        drawableId = R.drawable.img_tutorial_style_reallistic,
        textId = R.string.tutorial_page_four_grid_four,
    ),
    ELEVEN(
        drawableId = R.drawable.img_tutorial_style_painting,
        textId = R.string.tutorial_page_four_grid_five,
    ),
    TWELVE(
        drawableId = R.drawable.img_tutorial_style_fantasy,
        textId = R.string.tutorial_page_four_grid_six,
    ),
}
