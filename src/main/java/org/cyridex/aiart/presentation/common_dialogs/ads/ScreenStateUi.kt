/*
 * Holds the resource ids for the remove-ads dialog's image, title, description and two button
 * labels.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ScreenStateUi(
    @DrawableRes val imageResId: Int,
    @StringRes val titleStrId: Int,
    @StringRes val descStrId: Int,
    @StringRes val btnRemoveAdsStrId: Int,
    @StringRes val btnWatchAdStrId: Int,
)
