/*
 * Callback taking a String; invoking it ignores the argument and does nothing.
 */
package org.cyridex.aiart.logo_generator.compose

internal object LogoGeneratorScreen_18 : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
