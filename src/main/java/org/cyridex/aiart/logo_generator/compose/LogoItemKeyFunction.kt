/*
 * Turns a grid index into a key by applying key to the list element at that index.
 */
package org.cyridex.aiart.logo_generator.compose

import org.cyridex.aiart.logo_generator.LogoLocalExampleUi

class LogoItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<LogoLocalExampleUi>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
      return key(items[index])
    }
}
