/*
 * Click callback bound to one LogoLocalExampleUi; invoking it forwards that item's styleId to
 * onLogoExampleClicked, using the item captured at construction.
 */
package org.cyridex.aiart.logo_generator.compose

import org.cyridex.aiart.logo_generator.LogoLocalExampleUi

internal class LogoGeneratorScreen_20_1_2_1_6_1_1(
    private val onLogoExampleClicked: Function1<String, Unit>,
    private val item: LogoLocalExampleUi
) : Function0<Unit> {
    override fun invoke() {
        onLogoExampleClicked.invoke(item.styleId)
    }
}
