/*
 * Carries the pack id argument to the attention details screen; @Parcelize generates the
 * Parcelable code.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos.attention

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep2AttentionDetailsArgs(
    val packIdArg: PackIdArg,
) : Parcelable
