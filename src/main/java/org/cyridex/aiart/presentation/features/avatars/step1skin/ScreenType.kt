/*
 * Names three screen layout variants, visible only inside this module.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

internal enum class ScreenType {
    Default,
    SmallHeight,
    LikeFoldable,
}
