/*
 * Renders a bold title from a string resource, then the style list beneath it. State and both
 * callbacks pass unchanged to StylesListView, which handles selection and retry.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.styles

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StylesUi
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun StylesWithLabel(
    modifier: Modifier = Modifier,
    stylesState: State<StylesUi>,
    onItemStyleClicked: (String, StyleUi.PremState) -> Unit,
    onRetryClicked: () -> Unit,
) {
    // The caller's modifier is applied to the title only, not to the list.
    TextUiCompose(
        text = R.string.home_select_style_title.toTextUi(),
        modifier = modifier,
        style = ArtaTheme.typography.roboto15Bold,
    )
    // A fresh Modifier adds 12dp of top padding between title and list. With no container here,
    // the parent layout decides how the two children stack.
    StylesListView(
        modifier = Modifier.padding(top = 12.dp),
        stylesState = stylesState,
        onItemStyleClicked = onItemStyleClicked,
        onRetryClicked = onRetryClicked,
    )
}
