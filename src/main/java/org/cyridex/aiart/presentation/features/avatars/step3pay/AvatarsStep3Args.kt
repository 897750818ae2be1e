/*
 * Carries the selected pack identifier into the payment step as a Parcelable so it can travel
 * inside a fragment argument bundle.
 */
package org.cyridex.aiart.presentation.features.avatars.step3pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

@Parcelize
data class AvatarsStep3Args(
    val packIdArg: PackIdArg,
) : Parcelable
