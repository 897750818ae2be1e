/*
 * Callback taking a string id and a StyleUi.PremState; invoking it ignores both and does nothing.
 */
package org.cyridex.aiart.logo_generator.compose

import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi

internal object LogoGeneratorScreen_15 : Function2<String, StyleUi.PremState, Unit> {
    override fun invoke(id: String, premState: StyleUi.PremState) {
    }
}
