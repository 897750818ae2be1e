package org.cyridex.aiart.presentation.features.avatars.step1className

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

/**
 * A null pack id means a new pack is created on continue; an existing pack keeps its id.
 */
@Parcelize
data class AvatarsStep1ClassNameArgs(val packIdArg: PackIdArg?) : Parcelable
