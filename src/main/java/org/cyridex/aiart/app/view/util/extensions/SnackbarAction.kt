/*
 * Pairs a snackbar action's string resource label with its callback.
 */
package org.cyridex.aiart.app.view.util.extensions

import androidx.annotation.StringRes

class SnackbarAction(@StringRes val textRes: Int, val onAction: () -> Unit)
