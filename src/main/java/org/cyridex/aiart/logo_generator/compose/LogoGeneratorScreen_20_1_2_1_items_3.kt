/*
 * Turns a grid index into a span by passing the scope and the item at that index in items to span.
 */
package org.cyridex.aiart.logo_generator.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class LogoGeneratorScreen_20_1_2_1_items_3(
    private val span: Function2<LazyGridItemSpanScope, Any?, GridItemSpan>,
    private val items: List<*>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws.
        return span.invoke(scope, items[index])
    }
}
