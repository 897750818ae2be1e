/*
 * Closed set of dialog states for the avatars screen: no dialog, or a failure dialog.
 */
package org.cyridex.aiart.presentation.features.avatars

public sealed class DialogAvatarsUi {

    public data object Nothing : org.cyridex.aiart.presentation.features.avatars.DialogAvatarsUi()

    public data object SomethingFail : org.cyridex.aiart.presentation.features.avatars.DialogAvatarsUi()
}
