/*
 * Parcelable arguments for the results grid: the pack request to show and the pack position,
 * carried in a Bundle.
 */
package org.cyridex.aiart.presentation.features.avatars.results.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackRequestIdArg

@Parcelize
data class AvatarsResultsArgs(
    val packRequestIdArg: PackRequestIdArg,
    val position: Int,
) : Parcelable
