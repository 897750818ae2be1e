/*
 * Screen state is either Default, which holds no data, or Success, which carries one loaded pack.
 */
package org.cyridex.aiart.app.view.avatars.pack_pager

sealed class ScreenStateUi {
    object Default : ScreenStateUi()

    data class Success(
        val pack: PackUi,
    ) : ScreenStateUi()
}
