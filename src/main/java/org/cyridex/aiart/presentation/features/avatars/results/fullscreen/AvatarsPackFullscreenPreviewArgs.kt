package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackImageIdArg
import org.cyridex.aiart.presentation.features.avatars.args.PackRequestIdArg

/**
 * The request and pack the tapped avatar belongs to, the avatar's image id to open on, and the
 * pack's position in the results list (which numbers its name).
 */
@Parcelize
data class AvatarsPackFullscreenPreviewArgs(
    val packRequestIdArg: PackRequestIdArg,
    val packIdArg: PackIdArg,
    val packImageIdArg: PackImageIdArg,
    val position: Int,
) : Parcelable
