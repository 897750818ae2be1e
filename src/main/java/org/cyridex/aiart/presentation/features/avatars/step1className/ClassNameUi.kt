/*
 * Lists the subject classes offered for an avatar pack.
 */
package org.cyridex.aiart.presentation.features.avatars.step1className

import org.cyridex.aiart.presentation.features.avatars.R

/**
 * Each entry carries a string resource id for its label.
 */
internal enum class ClassNameUi(val id: Int) {
    WOMAN(R.string.avatar_step_1_item_female),
    MAN(R.string.avatar_step_1_item_male),
    PERSON(R.string.avatar_step_1_item_other),
    CAT(R.string.avatar_step_1_item_cat),
    DOG(R.string.avatar_step_1_item_dog),
}
