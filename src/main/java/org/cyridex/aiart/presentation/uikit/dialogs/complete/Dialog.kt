/*
 * Models the dialog a screen shows as a sealed hierarchy. Every Common state supplies a string
 * resource id through strRes. Processing and Complete are markers that split in-progress states
 * from finished ones, so Saved, Shared and UpScale.Complete fall in one branch.
 */
package org.cyridex.aiart.presentation.uikit.dialogs.complete

import androidx.compose.runtime.Immutable
import org.cyridex.aiart.presentation.uikit.R as UikitResources

sealed interface Dialog {

    sealed interface UpScale : Common {

        @Immutable
        data object Processing : UpScale, Dialog.Processing {
            override val strRes: Int = UikitResources.string.common_ui_processing
        }

        @Immutable
        data object Complete : UpScale, Dialog.Complete {
            override val strRes: Int = UikitResources.string.common_ui_upscale_success
        }
    }

    @Immutable
    data object Saved : Common, Complete {
        override val strRes: Int = UikitResources.string.common_ui_saved
    }

    @Immutable
    data object Shared : Common, Complete {
        override val strRes: Int = UikitResources.string.common_ui_shared
    }

    @Immutable
    data object Nothing : Dialog

    sealed interface Processing

    sealed interface Common : Dialog {
        val strRes: Int
    }

    sealed interface Complete
}
