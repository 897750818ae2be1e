/*
 * Shows a 156 dp animated dialog box holding a centered Lottie progress spinner, but only while
 * the passed boolean state is true.
 */
package org.cyridex.aiart.presentation.common_ads.ui.dialogs

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.dialogs.complete.AnimationDialogBox
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun DialogAdsLoading(
    visibleDialogState: State<Boolean>,
) {
    // Reading value here subscribes to the state, so flipping it recomposes this and shows or
    // hides the dialog without the caller calling it again.
    if (visibleDialogState.value) {
        AnimationDialogBox(
            modifier = Modifier.size(156.dp),
        ) {
            LottieProgress(
                modifier = Modifier
                    .size(ArtaTheme.dimens.defaultProgressSize)
                    .align(Alignment.Center),
            )
        }
    }
}
