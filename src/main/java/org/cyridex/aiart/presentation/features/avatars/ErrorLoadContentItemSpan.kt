/*
 * Returns a lazy grid span equal to the scope's maxLineSpan, so the item it is applied to occupies
 * one entire row.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object ErrorLoadContentItemSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(lazyGridItemSpanScope.maxLineSpan)
    }
}
