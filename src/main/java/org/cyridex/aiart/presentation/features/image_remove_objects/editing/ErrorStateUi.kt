/*
 * Models an editing-screen error as either a string resource id or Undefined, which carries
 * nothing.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.editing

import androidx.annotation.StringRes

internal sealed interface ErrorStateUi {
    data class Message(
        @param:StringRes val messageResId: Int,
    ) : ErrorStateUi

    object Undefined : ErrorStateUi
}
