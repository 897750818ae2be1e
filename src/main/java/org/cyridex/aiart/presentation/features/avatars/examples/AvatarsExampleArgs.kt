package org.cyridex.aiart.presentation.features.avatars.examples

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.presentation.features.avatars.args.ExampleIdArg

/**
 * fromMainScreen tells the analytics source: the avatars main screen or a category list.
 */
@Parcelize
data class AvatarsExampleArgs(
    val exampleIdArg: ExampleIdArg,
    val fromMainScreen: Boolean,
) : Parcelable
