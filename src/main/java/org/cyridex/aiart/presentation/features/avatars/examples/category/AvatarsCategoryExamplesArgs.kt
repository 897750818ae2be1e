/*
 * Parcelable wrapper that lets the category id travel inside a fragment argument Bundle.
 */
package org.cyridex.aiart.presentation.features.avatars.examples.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.CategoryExamplesIdArg

@Parcelize
data class AvatarsCategoryExamplesArgs(
    val categoryIdArg: CategoryExamplesIdArg
) : Parcelable
