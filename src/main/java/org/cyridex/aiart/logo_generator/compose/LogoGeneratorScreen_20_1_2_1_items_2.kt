/*
 * Turns a grid index into a key by applying key to the item at that index in items.
 */
package org.cyridex.aiart.logo_generator.compose

class LogoGeneratorScreen_20_1_2_1_items_2(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
