/*
 * Lays out a dialog body as a column: a bold accent-coloured title, the caller's content, a large
 * spacer, then an end-aligned row of up to two text buttons. Each button is drawn only when its
 * title is non-null. By default the positive button is hidden and the negative one shows a cancel
 * string. Both click callbacks default to no-ops, so a shown button does nothing unless its
 * callback is also passed.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The modifier parameter applies only to the outer Column; the title and buttons build their own
 * modifiers from scratch.
 */
@Composable
fun CommonAlertDialog(
    modifier: Modifier,
    title: TextUi,
    positiveButtonTitle: TextUi? = null,
    negativeButtonTitle: TextUi? = R.string.common_ui_btn_cancel.toTextUi(),
    onClickPositive: () -> Unit = {},
    onClickNegative: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = modifier) {
        TextUiCompose(
            modifier = Modifier.fillMaxWidth().padding(ArtaTheme.dimens.mediumMargin),
            text = title,
            style = ArtaTheme.typography.roboto17Bold,
            color = ArtaTheme.colors.accentText
        )

        // Content runs in ColumnScope, so its children stack between the title and the spacer and
        // can use column-scoped modifiers such as align or weight.
        content()

        Spacer(modifier = Modifier.height(ArtaTheme.dimens.largeMargin))

        // Buttons are placed in a row aligned to the end of the dialog
        Row(modifier = Modifier.align(Alignment.End)) {
            // A null positiveButtonTitle drops the whole Box, so no empty clickable area is left
            // in the row.
            positiveButtonTitle?.let {
                Box(
                    modifier = Modifier.clickable(
                        onClick = onClickPositive
                    )
                ) {
                    // With font padding turned off, the 12.dp padding inside the clickable Box
                    // alone sets the tappable margin around the label.
                    TextUiCompose(
                        modifier = Modifier.padding(12.dp),
                        text = it,
                        style = ArtaTheme.typography.roboto17Bold.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            }

            // This button comes second in the row, so it sits at the far end whether or not the
            // positive button is shown.
            negativeButtonTitle?.let {
                Box(
                    modifier = Modifier.clickable(
                        onClick = onClickNegative
                    )
                ) {
                    TextUiCompose(
                        modifier = Modifier.padding(12.dp),
                        text = it,
                        style = ArtaTheme.typography.roboto17Bold.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
            }
        }
    }
}
