/*
 * Draws a section header row with a title on the left and a tappable action label on the right. A
 * single click target calls either the see-all or the retry callback, depending on isError. In the
 * error state, a retry label is shown even when hideSeeAll is set.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun TitleListItem(
    modifier: Modifier,
    title: TextUi,
    isError: Boolean,
    seeAllClick: () -> Unit,
    retryClick: () -> Unit,
    hideSeeAll: Boolean = false,
) {
    Box(modifier = modifier) {
        TextUiCompose(
            title,
            modifier = Modifier.align(Alignment.CenterStart),
            color = ArtaTheme.colors.accentText,
            style = ArtaTheme.typography.roboto15Bold
        )

        // Remembered against all three inputs, so the click lambda is rebuilt whenever the error
        // flag or either callback changes and never calls a stale callback.
        val handleClick: () -> Unit = remember(isError, seeAllClick, retryClick) {
            {
                if (!isError) {
                    seeAllClick()
                } else {
                    retryClick()
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(onClick = handleClick)
        ) {
            // Error wins over hideSeeAll: with both true, the retry label still shows.
            if (!hideSeeAll || isError) {
                val text1 = if (!isError) R.string.common_ui_see_all else R.string.common_ui_retry
                TextUiCompose(
                    toTextUi(text1),
                    modifier = Modifier
                        .padding(start = ArtaTheme.dimens.smallMargin),
                    color = ArtaTheme.colors.text,
                    style = ArtaTheme.typography.roboto15Bold
                )
            }
        }
    }
}
