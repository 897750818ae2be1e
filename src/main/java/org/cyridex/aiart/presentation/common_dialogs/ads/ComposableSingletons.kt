/*
 * Holds a composable lambda that draws the remove-ads dialog screen over the theme background,
 * using fixed sample state built from resource ids.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

object ComposableSingletons {
    object RemoveAdsDialogScreenKt {
        /**
         * Declared as var, so the lambda can be reassigned. The Box paints
         * ArtaTheme.colors.background behind the screen.
         */
        internal var lambda_1: @Composable () -> Unit = {
            Box(Modifier.background(ArtaTheme.colors.background)) {
                // The ScreenStateUi gets one drawable id, then four string resource ids for title,
                // description and two button labels, wrapped in mutableStateOf without remember.
                RemoveAdsDialogScreen(
                    mutableStateOf(
                        ScreenStateUi(
                            R.drawable.img_ads_remove,
                            R.string.dialog_remove_ads_title,
                            R.string.dialog_remove_ads_desc,
                            R.string.btn_remove_ads,
                            R.string.btn_continue_with_ad
                        )
                    )
                )
            }
        }
    }
}
