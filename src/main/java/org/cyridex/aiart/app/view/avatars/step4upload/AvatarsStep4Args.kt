/*
 * Wraps a pack identifier as a Parcelable so it can travel in a fragment's argument Bundle.
 */
package org.cyridex.aiart.app.view.avatars.step4upload

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.cyridex.aiart.app.view.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep4Args(
    val packIdArg: PackIdArg
) : Parcelable
