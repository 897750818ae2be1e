/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package org.cyridex.aiart.logo_generator.compose

internal object LogoGeneratorScreen_13 : Function0<Unit> {
    override fun invoke() {
    }
}
