package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackImageIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackRequestIdArg

/**
 * The request and pack the tapped avatar belongs to, and the avatar's image id to open on.
 */
@Parcelize
data class AvatarsPackFullscreenPreviewArgs(
    val packRequestIdArg: PackRequestIdArg,
    val packIdArg: PackIdArg,
    val packImageIdArg: PackImageIdArg,
) : Parcelable
