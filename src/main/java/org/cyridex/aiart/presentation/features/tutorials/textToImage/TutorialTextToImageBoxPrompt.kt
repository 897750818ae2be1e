/*
 * Defines the text-to-image tutorial's example prompt boxes as an enum, where each entry pairs two
 * lists of prompt parts with a drawable. Each part is built with the colour resource first and the
 * string resource second. In both entries the Japanese list matches the default list exactly. Each
 * list holds a single part here, so every prompt is one piece of text in primaryColor.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.annotation.DrawableRes
import org.cyridex.aiart.presentation.uikit.R

/**
 * Example prompts of the text-to-image tutorial: the prompt parts (text and colour each), the parts
 * shown for a Japanese locale and the picture beside the prompt.
 */
enum class TutorialTextToImageBoxPrompt(
    val data: List<TutorialBoxPromptData>,
    val dataLocaleJa: List<TutorialBoxPromptData>,
    @DrawableRes val drawableId: Int,
) {
    BoxOne(
        data = listOf(TutorialBoxPromptData(R.color.primaryColor, R.string.tutorial_page_one_box_prompt_one)),
        dataLocaleJa = listOf(TutorialBoxPromptData(R.color.primaryColor, R.string.tutorial_page_one_box_prompt_one)),
        drawableId = R.drawable.img_tutorial_page_one_box_emoji_one,
    ),
    BoxTwo(
        data = listOf(TutorialBoxPromptData(R.color.primaryColor, R.string.tutorial_page_one_box_prompt_two)),
        dataLocaleJa = listOf(TutorialBoxPromptData(R.color.primaryColor, R.string.tutorial_page_one_box_prompt_two)),
        drawableId = R.drawable.img_tutorial_page_one_box_emoji_two,
    ),
}
