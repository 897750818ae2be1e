/*
 * Models the image slot of the generation chat input as two states, each pairing an image and a
 * label with a theme color chosen during composition; Selected defaults its label to a remove
 * string shown in the error color, while Empty defaults to a placeholder icon and prompt shown in
 * the tint color.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface UserImageUi {
    val image: ImageUi
    val text: TextUi

    /**
     * Marked composable because implementations read ArtaTheme colors, so it can only be called
     * from composition.
     */
    @Composable
    fun getTextColor(): Color

    data class Selected(
        override val image: ImageUi,
        override val text: TextUi = R.string.home_input_image_remove.toTextUi(),
    ) : UserImageUi {
        @Composable
        override fun getTextColor() = ArtaTheme.colors.error
    }

    data class Empty(
        override val image: ImageUi = ImageUi.ImageId(R.drawable.ic_image_to_image),
        override val text: TextUi = R.string.home_input_image_ver2.toTextUi(),
    ) : UserImageUi {
        @Composable
        override fun getTextColor() = ArtaTheme.colors.tint
    }
}
