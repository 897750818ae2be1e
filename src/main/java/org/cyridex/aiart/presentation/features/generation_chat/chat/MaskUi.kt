/*
 * Two display states for a mask control, each giving the image, label and image size.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface MaskUi {
    val image: ImageUi
    val text: TextUi
    val imageSize: Int
    
    /**
     * Without a mask: a fixed mask icon, the add-mask label and size 24.
     */
    data class Empty(
        override val image: ImageUi = ImageUi.ImageId(
            R.drawable.ic_image_mask
        ),
        override val text: TextUi = R.string.home_add_mask.toTextUi(),
        override val imageSize: Int = 24
    ) : MaskUi
    
    /**
     * With a mask: an image the caller supplies, the edit-mask label and size 32.
     */
    data class Selected(
        override val image: ImageUi,
        override val text: TextUi = R.string.home_edit_mask.toTextUi(),
        override val imageSize: Int = 32
    ) : MaskUi
}
