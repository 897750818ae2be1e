/*
 * Function returning null for any item, whatever its value or type.
 */
package org.cyridex.aiart.logo_generator.compose

object LogoGeneratorScreen_20_1_2_1_items_1 : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
