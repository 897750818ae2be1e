/*
 * Parcelable argument of the skin step; unlike the class-name step, the pack id is required.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep1SkinArgs(val packIdArg: PackIdArg) : Parcelable
