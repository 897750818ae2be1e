/*
 * Wraps a pack id argument as Parcelable, with @Parcelize generating its parcel read and write
 * code.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep1StyleArgs(val packIdArg: PackIdArg) : Parcelable
