/*
 * Callback taking a Long id; invoking it ignores the id and does nothing.
 */
package org.cyridex.aiart.logo_generator.compose

internal object LogoGeneratorScreen_17 : Function1<Long, Unit> {
    override fun invoke(id: Long) {
    }
}
