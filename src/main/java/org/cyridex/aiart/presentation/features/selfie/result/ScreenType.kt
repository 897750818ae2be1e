/*
 * Four layout categories the result screen can be sized as.
 */
package org.cyridex.aiart.presentation.features.selfie.result

internal enum class ScreenType {

    Default,

    SmallHeight,

    ExtraSmallHeight,

    LikeFoldable
}
