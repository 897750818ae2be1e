/*
 * Maps a grid index to contentType applied to the item at that index; the result may be null.
 */
package org.cyridex.aiart.logo_generator.compose

class LogoGeneratorScreen_20_1_2_1_items_4(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
