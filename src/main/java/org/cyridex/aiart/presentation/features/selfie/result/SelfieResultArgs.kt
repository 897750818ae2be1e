/*
 * Wraps selfie inference parameters as Parcelable arguments; @Parcelize generates the parcel code,
 * so params must be parcelable too.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.IInferParams

@Parcelize
data class SelfieResultArgs(
    val params: IInferParams.Selfie,
) : Parcelable
