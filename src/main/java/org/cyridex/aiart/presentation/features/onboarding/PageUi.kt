/*
 * Models the onboarding pages as a closed set of five step variants that each hold an image. Only
 * Step4 also carries user comments, which UserComment.build fills with five fixed title and
 * description pairs from string resources.
 */
package org.cyridex.aiart.presentation.features.onboarding

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface PageUi {

    /**
     * Every variant provides this, so callers can read the picture without matching on the step
     * type.
     */
    val image: ImageUi

    data class Step1(
        override val image: ImageUi,
    ) : PageUi

    data class Step2(
        override val image: ImageUi,
    ) : PageUi

    data class Step3(
        override val image: ImageUi,
    ) : PageUi

    /**
     * This is the only variant with data beyond the image.
     */
    data class Step4(
        override val image: ImageUi,
        val usersComments: List<UserComment>,
    ) : PageUi

    data class Step5(
        override val image: ImageUi,
    ) : PageUi

    data class UserComment(
        val title: TextUi,
        val comment: TextUi,
    ) {
        companion object {
            /**
             * Builds a new list on each call, pairing title N with description N for N from 1 to
             * 5, in that order.
             */
            internal fun build(): List<UserComment> = listOf(
                UserComment(
                    title = R.string.onboarding_user_title_1.toTextUi(),
                    comment = R.string.onboarding_user_desc_1.toTextUi(),
                ),
                UserComment(
                    title = R.string.onboarding_user_title_2.toTextUi(),
                    comment = R.string.onboarding_user_desc_2.toTextUi(),
                ),
                UserComment(
                    title = R.string.onboarding_user_title_3.toTextUi(),
                    comment = R.string.onboarding_user_desc_3.toTextUi(),
                ),
                UserComment(
                    title = R.string.onboarding_user_title_4.toTextUi(),
                    comment = R.string.onboarding_user_desc_4.toTextUi(),
                ),
                UserComment(
                    title = R.string.onboarding_user_title_5.toTextUi(),
                    comment = R.string.onboarding_user_desc_5.toTextUi(),
                ),
            )
        }
    }
}
