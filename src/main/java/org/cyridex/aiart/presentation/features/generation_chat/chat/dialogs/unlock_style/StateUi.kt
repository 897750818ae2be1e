/*
 * Each dialog state supplies a title and a description as TextUi. Both default to string
 * resources, and callers may pass other text.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style

import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface StateUi {

    val title: TextUi
    val desc: TextUi

    /**
     * Locked defaults to the strings named with tiktok, and Unlocked defaults to the unlock
     * strings. Data-class equality compares both texts.
     */
    data class Locked(
        override val title: TextUi = R.string.dialog_unlock_style_tiktok_title.toTextUi(),
        override val desc: TextUi = R.string.dialog_unlock_style_tiktok_desc.toTextUi(),
    ) : StateUi

    data class Unlocked(
        override val title: TextUi = R.string.dialog_unlock_style_title_unlock.toTextUi(),
        override val desc: TextUi = R.string.dialog_unlock_style_desc_unlock.toTextUi(),
    ) : StateUi
}
