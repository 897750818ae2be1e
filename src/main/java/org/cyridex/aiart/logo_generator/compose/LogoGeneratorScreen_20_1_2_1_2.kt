/*
 * Supplier that always returns the fixed string "title" when invoked.
 */
package org.cyridex.aiart.logo_generator.compose

internal object LogoGeneratorScreen_20_1_2_1_2 : Function0<String> {
    override fun invoke(): String {
        return "title"
    }
}
