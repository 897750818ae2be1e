/*
 * Keeps the arguments it received at creation and exposes their pack id, which the dialog returns
 * as its retry result.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.upload

import androidx.lifecycle.ViewModel

/**
 * Holds the pack whose photos failed to upload; a retry hands its id back to the host.
 */
class CustomAvatarUploadErrorViewModel(
    private val args: CustomAvatarUploadErrorArgs,
) : ViewModel() {

    val packId: Long
        get() = args.packId
}
