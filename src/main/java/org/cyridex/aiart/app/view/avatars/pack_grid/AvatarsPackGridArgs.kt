/*
 * Parcelable arguments holding one PackIdArg, which parcels only the raw pack id.
 */
package org.cyridex.aiart.app.view.avatars.pack_grid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.view.avatars.args.PackIdArg

@Parcelize
data class AvatarsPackGridArgs(
    val packIdArg: PackIdArg,
) : Parcelable
