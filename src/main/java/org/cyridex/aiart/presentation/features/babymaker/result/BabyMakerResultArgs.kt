package org.cyridex.aiart.presentation.features.babymaker.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.IInferParams

/**
 * The baby maker generation to run on the result screen.
 */
@Parcelize
data class BabyMakerResultArgs(
    val params: IInferParams.BabyMake,
) : Parcelable
