/*
 * Closed set of avatar screen states; only Packs carries a flag.
 */
package org.cyridex.aiart.app.view.avatars

sealed class ScreenStateUi {
    class Packs(val isCreateNewAvatarAvailable: Boolean) : ScreenStateUi()
    object Default : ScreenStateUi()
    object Promo : ScreenStateUi()
}
