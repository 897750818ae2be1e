/*
 * Describes one avatar example category for the UI: an id, a title, a portrait flag and its
 * example packs. The companion supplies placeholder categories with empty text and images.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

data class AvatarCategoryExampleUi(
    val id: String,
    val title: TextUi,
    val isPortrait: Boolean,
    val items: List<ExamplePackUi>
) {
    companion object {
        /**
         * Built once, when the companion is initialized.
         */
        val stubCategories = buildList {
            repeat(4) {
                // The inner repeat's it shadows the outer one, so every category holds the same
                // six names, Unknown selfie 0 to 5, while category ids run from Unknown category 0
                // to 3.
                val items = buildList {
                    repeat(6) {
                        add(
                            ExamplePackUi(
                                "Unknown selfie $it",
                                TextUi.NoText,
                                ImageUi.NoImage,
                                "50".toTextUi(),
                                false,
                                false
                            )
                        )
                    }
                }
                add(
                    AvatarCategoryExampleUi(
                        id = "Unknown category $it",
                        title = TextUi.NoText,
                        isPortrait = false,
                        items = items
                    )
                )
            }
        }
    }
}
