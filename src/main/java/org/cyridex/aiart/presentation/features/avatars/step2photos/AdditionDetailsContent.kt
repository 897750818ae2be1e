/*
 * Describes the attention details for the two photo subjects, people and animals. Each entry gives
 * three illustration drawables paired with three title and description slots. Titles 2 and 3 come
 * from default values that neither entry overrides, so both subjects share them. Slot 1's
 * description is a raw string resource id, while the other texts are already wrapped as TextUi.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Callers must resolve desc1 themselves, for example with a string lookup, because it is not a
 * TextUi like the other texts.
 */
internal enum class AdditionDetailsContent(

    @DrawableRes
    val desc1Image: Int,

    @DrawableRes
    val desc2Image: Int,

    @DrawableRes
    val desc3Image: Int,

    val title1: TextUi,

    @StringRes
    val desc1: Int,

    val desc2: TextUi,
    val desc3: TextUi,

    val title2: TextUi = R.string.avatar_step_2_attention_details_title_description_2.toTextUi(),
    val title3: TextUi = R.string.avatar_step_2_attention_details_title_description_3.toTextUi(),
) {
    /**
     * Uses the human illustrations and the general string set for all three slots.
     */
    PEOPLE(
        desc1Image = R.drawable.img_group_not_portraits_human,
        desc2Image = R.drawable.img_group_unique_facial_features_human,
        desc3Image = R.drawable.img_group_artifacts_human,
        title1 = R.string.avatar_step_2_attention_details_title_description_1.toTextUi(),
        desc1 = R.string.avatar_step_2_attention_details_description_1,
        desc2 = R.string.avatar_step_2_attention_details_description_2.toTextUi(),
        desc3 = R.string.avatar_step_2_attention_details_description_3.toTextUi(),
    ),

    /**
     * Switches to animal illustrations and animal strings for title 1 and all three descriptions,
     * but keeps the shared default titles 2 and 3.
     */
    ANIMAL(
        desc1Image = R.drawable.img_group_not_portraits_animal,
        desc2Image = R.drawable.img_group_unique_facial_features_animal,
        desc3Image = R.drawable.img_group_artifacts_animal,
        title1 = R.string.avatar_step_2_attention_details_animal_title_description_1.toTextUi(),
        desc1 = R.string.avatar_step_2_attention_details_animal_description_1,
        desc2 = R.string.avatar_step_2_attention_details_animal_description_2.toTextUi(),
        desc3 = R.string.avatar_step_2_attention_details_animal_description_3.toTextUi(),
    )
}
