/*
 * Bundles a pack identifier with a position into one Parcelable value for passing between
 * components.
 */
package org.cyridex.aiart.app.view.avatars.pack_pager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.view.avatars.args.PackIdArg

@Parcelize
data class AvatarsPackPagerArgs(
    val packIdArg: PackIdArg,
    val position: Int,
) : Parcelable
