/*
 * Rate dialog states: nothing, the questions dialog, or the stars dialog.
 */
package org.cyridex.aiart.presentation.features.avatars

sealed class DialogAvatarRateUi {

    data object Nothing : DialogAvatarRateUi()

    data object Questions : DialogAvatarRateUi()

    data object Stars : DialogAvatarRateUi()
}
