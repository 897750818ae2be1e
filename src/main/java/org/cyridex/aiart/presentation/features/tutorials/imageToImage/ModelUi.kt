/*
 * Describes the pages of the image-to-image tutorial as an enum. Each page carries string and
 * drawable resource ids for its title, description, two pictures and a caption text. Pages that
 * omit the optional ids get NO_VALUE, so consumers must check for it before loading a resource.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage

import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.R as UiResources

/**
 * Sentinel that marks an absent resource id in the optional page fields.
 */
private const val NO_VALUE = -1

enum class TutorialImageToImagePage(
    @StringRes val titleId: Int,
    @StringRes val descId: Int,
    val pictureOneId: Int = NO_VALUE,
    val pictureTwoId: Int = NO_VALUE,
    @StringRes val textId: Int = NO_VALUE
) {
    /**
     * The first page has only a title and description, so its picture and text ids stay NO_VALUE.
     */
    PAGE_1(
        titleId = UiResources.string.tutorial_iti_page_one_title,
        descId = UiResources.string.tutorial_iti_page_one_desc
    ),
    PAGE_2(
        titleId = UiResources.string.tutorial_iti_page_two_title,
        descId = UiResources.string.tutorial_iti_page_two_desc,
        pictureOneId = UiResources.drawable.img_tutorial_iti_page_two_one,
        pictureTwoId = UiResources.drawable.img_tutorial_iti_page_two_two,
        textId = UiResources.string.tutorial_iti_page_two_text
    ),
    PAGE_3(
        titleId = UiResources.string.tutorial_iti_page_three_title,
        descId = UiResources.string.tutorial_iti_page_three_desc,
        pictureOneId = UiResources.drawable.img_tutorial_iti_page_three_one,
        pictureTwoId = UiResources.drawable.img_tutorial_iti_page_three_two,
        textId = UiResources.string.tutorial_iti_page_three_text
    ),
    PAGE_4(
        titleId = UiResources.string.tutorial_iti_page_four_title,
        descId = UiResources.string.tutorial_iti_page_four_desc,
        pictureOneId = UiResources.drawable.img_tutorial_iti_page_four_one,
        pictureTwoId = UiResources.drawable.img_tutorial_iti_page_four_two,
        textId = UiResources.string.tutorial_iti_page_four_text
    )
}
