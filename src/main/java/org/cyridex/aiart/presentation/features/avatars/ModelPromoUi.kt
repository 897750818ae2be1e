/*
 * Builds a fixed list of promo groups from bundled drawable resources; it reads no input, so each
 * call returns the same six groups in the same order.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.uikit.util.toImageUi

/**
 * Each group takes a number from 1 to 6 as its first argument, followed by four images converted
 * with toImageUi; the numbers match list position plus one.
 */
public fun buildPromoGroupsUi(): List<PromoGroupUi> =
    buildList {
        add(
            PromoGroupUi(
                1,
                R.drawable.img_group_1_1.toImageUi(),
                R.drawable.img_group_1_2.toImageUi(),
                R.drawable.img_group_1_3.toImageUi(),
                R.drawable.img_group_1_4.toImageUi(),
            )
        )
        add(
            PromoGroupUi(
                2,
                R.drawable.img_group_2_1.toImageUi(),
                R.drawable.img_group_2_2.toImageUi(),
                R.drawable.img_group_2_3.toImageUi(),
                R.drawable.img_group_2_4.toImageUi(),
            )
        )
        add(
            PromoGroupUi(
                3,
                R.drawable.img_group_3_1.toImageUi(),
                R.drawable.img_group_3_2.toImageUi(),
                R.drawable.img_group_3_3.toImageUi(),
                R.drawable.img_group_3_4.toImageUi(),
            )
        )
        // Groups 4 and 5 use the cat and dog image sets rather than the numbered naming pattern,
        // so renaming drawables must cover both schemes.
        add(
            PromoGroupUi(
                4,
                R.drawable.img_group_cat_1.toImageUi(),
                R.drawable.img_group_cat_2.toImageUi(),
                R.drawable.img_group_cat_3.toImageUi(),
                R.drawable.img_group_cat_4.toImageUi(),
            )
        )
        add(
            PromoGroupUi(
                5,
                R.drawable.img_group_dog_1.toImageUi(),
                R.drawable.img_group_dog_2.toImageUi(),
                R.drawable.img_group_dog_3.toImageUi(),
                R.drawable.img_group_dog_4.toImageUi(),
            )
        )
        // Last group; a new group needs another add call with the next number to keep the
        // numbering aligned with position.
        add(
            PromoGroupUi(
                6,
                R.drawable.img_group_6_1.toImageUi(),
                R.drawable.img_group_6_2.toImageUi(),
                R.drawable.img_group_6_3.toImageUi(),
                R.drawable.img_group_6_4.toImageUi(),
            )
        )
    }
