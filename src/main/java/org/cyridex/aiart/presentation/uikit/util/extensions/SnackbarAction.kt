/*
 * Pairs a string resource ID with a no-argument callback, both read-only.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import androidx.annotation.StringRes

class SnackbarAction(
    @StringRes val textRes: Int,
    val onAction: () -> Unit,
)
