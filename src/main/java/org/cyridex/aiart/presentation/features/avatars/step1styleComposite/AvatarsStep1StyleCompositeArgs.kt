/*
 * Parcelable fragment argument that carries the avatar pack id, converted to PackIdArg, inside a
 * bundle.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep1StyleCompositeArgs(
    val packIdArg: PackIdArg,
) : Parcelable
