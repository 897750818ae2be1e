/*
 * Each constant bundles the resources for one kind of subject: four example drawables (two good,
 * two bad), three descriptions, three titles and three title icons. The titles and icons use
 * shared default resources that neither constant overrides. As a result, PEOPLE and ANIMAL differ
 * only in their images and descriptions. The third description is a TextWithLinks rather than a
 * TextUi, so it carries raw string IDs for the text and its highlighted parts.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Int fields hold drawable resource IDs. The default titles are converted to TextUi once per
 * constant, when the enum is initialised.
 */
enum class PhotosContent(
    val goodExampleVar1: Int,
    val goodExampleVar2: Int,
    val badExampleVar1: Int,
    val badExampleVar2: Int,
    val desc1: TextUi,
    val desc2: TextUi,
    val desc3: TextWithLinks,
    val title1: TextUi = R.string.avatar_step_2_title_description_1.toTextUi(),
    val title2: TextUi = R.string.avatar_step_2_title_description_2.toTextUi(),
    val title3: TextUi = R.string.avatar_step_2_title_description_3.toTextUi(),
    val title1Icon: Int = R.drawable.ic_emoji_check,
    val title2Icon: Int = R.drawable.ic_emoji_cross,
    val title3Icon: Int = R.drawable.ic_emoji_warning,
) {
    /**
     * Positional arguments follow the constructor order: good examples 1 and 2, bad examples 1 and
     * 2, then desc1, desc2 and desc3.
     */
    PEOPLE(
        R.drawable.img_group_good_example_human_1,
        R.drawable.img_group_good_example_human_2,
        R.drawable.img_group_bad_example_human_1,
        R.drawable.img_group_bad_example_human_2,
        R.string.avatar_step_2_description_1.toTextUi(),
        R.string.avatar_step_2_description_2.toTextUi(),
        TextWithLinks(
            text = R.string.avatar_step_2_description_3,
            links = listOf(R.string.avatar_step_2_description_3_highlight)
        ),
    ),
    /**
     * Same order as PEOPLE, using the animal drawables and strings.
     */
    ANIMAL(
        R.drawable.img_group_good_example_animal_1,
        R.drawable.img_group_good_example_animal_2,
        R.drawable.img_group_bad_example_animal_1,
        R.drawable.img_group_bad_example_animal_2,
        R.string.avatar_step_2_animal_description_1.toTextUi(),
        R.string.avatar_step_2_animal_description_2.toTextUi(),
        TextWithLinks(
            text = R.string.avatar_step_2_animal_description_3,
            links = listOf(R.string.avatar_step_2_animal_description_3_highlight)
        ),
    ),

}
