/*
 * Click callback bound to one UserLogoUi; invoking it passes that item's logoId to
 * onUserLogoClicked.
 */
package org.cyridex.aiart.logo_generator.compose

import org.cyridex.aiart.logo_generator.UserLogoUi

internal class LogoGeneratorScreen_20_1_2_1_3_1_1(
    private val onUserLogoClicked: Function1<Long, Unit>,
    private val item: UserLogoUi
) : Function0<Unit> {
    override fun invoke() {
        onUserLogoClicked.invoke(item.logoId)
    }
}
