/*
 * Gives every avatar category example a lazy grid span that ignores the example itself and always
 * covers the full row.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object AvatarCategoryItemSpan : (LazyGridItemSpanScope, AvatarCategoryExampleUi) -> GridItemSpan {
    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        avatarCategoryExampleUi: AvatarCategoryExampleUi,
    ): GridItemSpan {
        // maxLineSpan is the number of cells in the current line, so the item fills a whole row
        // whatever the column count is.
        return GridItemSpan(lazyGridItemSpanScope.maxLineSpan)
    }
}
