/*
 * Holds one stored composable lambda that shows ResultsWillBeGoneDialogScreen with fixed sample
 * data. The lambda draws it inside a Box painted with the theme's background color.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

internal object `ComposableSingletons$ResultsWillBeGoneDialogScreenKt` {
    /**
     * The screen receives a MutableState wrapping a ScreenStateUi. Its list holds exactly one
     * image, which toImageUiPreview builds from the placeholder drawable in the common_dialogs
     * resources.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(
                ArtaTheme.colors.background
            ),
            content = {
                ResultsWillBeGoneDialogScreen(
                    mutableStateOf(
                        ScreenStateUi(
                            listOf(toImageUiPreview(R.drawable.img_placeholder)),
                        )
                    ),
                )
            },
        )
    }
}
