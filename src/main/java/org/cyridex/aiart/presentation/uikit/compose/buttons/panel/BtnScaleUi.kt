/*
 * Describes three upscale panel button variants, and each one supplies a string resource id and a
 * drawable resource id through getters. UpScale and UpScaleByAds return the same resources, so
 * they differ only by type. UndoUpScale uses the undo label and the undo icon.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.panel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.R as UikitResources

sealed interface BtnScaleUi {
    @get:StringRes
    val strRes: Int

    @get:DrawableRes
    val icRes: Int

    data object UpScale : BtnScaleUi {
        @get:StringRes
        override val strRes: Int
            get() = UikitResources.string.common_ui_btn_upscale

        @get:DrawableRes
        override val icRes: Int
            get() = UikitResources.drawable.ic_upscale
    }

    data object UpScaleByAds : BtnScaleUi {
        @get:StringRes
        override val strRes: Int
            get() = UikitResources.string.common_ui_btn_upscale

        @get:DrawableRes
        override val icRes: Int
            get() = UikitResources.drawable.ic_upscale
    }

    data object UndoUpScale : BtnScaleUi {
        @get:StringRes
        override val strRes: Int
            get() = UikitResources.string.common_ui_btn_upscale_undo

        @get:DrawableRes
        override val icRes: Int
            get() = UikitResources.drawable.ic_upscale_undo
    }
}
