/*
 * Wraps a selfie category id as a Parcelable, with Parcelize generating the parceling code.
 */
package org.cyridex.aiart.presentation.features.selfie.categories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.selfies.SelfieCategoryId

@Parcelize
data class SelfieCategoryArgs(
    val categoryId: SelfieCategoryId,
) : Parcelable
