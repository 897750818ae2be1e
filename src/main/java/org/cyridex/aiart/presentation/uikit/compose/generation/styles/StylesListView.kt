/*
 * Shows a horizontal row of selectable style thumbnails, with an error overlay and an optional
 * scroll to a requested item. StylesListView reads the current StylesUi from the given State. It
 * builds one bordered, clickable image tile with a caption for each style, and passes taps on as
 * the style's id and premium state. When the state holds a scroll position, a coroutine checks the
 * row's visible range and scrolls only if that index is outside it. Thumbnails load through the
 * loader taken from LocalStyleImageLoader.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.styles

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.uikit.compose.CommonErrorLoadContent
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StylesUi
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

/**
 * Defaults to null, so ImageUiCompose receives a null loader unless an ancestor provides one.
 * Being static, changing the provided value recomposes the whole provided subtree.
 */
val LocalStyleImageLoader = staticCompositionLocalOf<ImageLoader?> { null }

@Composable
fun StylesListView(
    modifier: Modifier = Modifier,
    stylesState: State<StylesUi>,
    onItemStyleClicked: (styleId: String, premState: StyleUi.PremState) -> Unit,
    onRetryClicked: () -> Unit,
) {
    // Reading value here subscribes this composable, so each new StylesUi recomposes the row.
    val state = stylesState.value
    // Both are remembered across recompositions. The scope is cancelled when this composable
    // leaves composition, which also cancels any pending scroll.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The Box lets the error content be drawn centred over the row.
    Box {
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.bigMargin),
        ) {
            // With key = null, items are identified by their position, so scroll state follows
            // indices rather than style ids.
            items(
                items = state.styles,
                key = null,
            ) { ui ->
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Unselected tiles still get a 2dp border, just transparent, so selecting a
                    // tile does not change its size.
                    val borderColor = if (ui.selected) ArtaTheme.colors.tint else Color.Transparent

                    Box(
                        modifier = Modifier
                            .width(98.dp)
                            .border(2.dp, borderColor, ArtaTheme.shapes.corner20)
                    ) {
                        // Keyed on the callback and the item, the lambda stays the same instance
                        // across recompositions until either one changes.
                        val imageClick = remember(onItemStyleClicked, ui) {
                            { onItemStyleClicked(ui.id, ui.premState) }
                        }

                        // Padding comes before clip, so the image sits 4dp inside the border. Clip
                        // comes before clickable, so the ripple follows the rounded shape. Fake
                        // items are drawn but cannot be tapped.
                        val imageModifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(4.dp)
                            .clip(ArtaTheme.shapes.corner16)
                            .clickable(
                                enabled = !ui.isFake,
                                onClick = imageClick
                            )

                        ImageUiCompose(
                            placeholder = rememberDrawablePainter(
                                LoadEffectDrawable(LocalContext.current)
                            ),
                            modifier = imageModifier,
                            image = ui.image,
                            contentScale = ContentScale.Crop,
                            imageLoader = LocalStyleImageLoader.current
                        )

                        when (ui.premState) {
                            StyleUi.PremState.NotPrem -> Unit
                            is StyleUi.PremState.Prem -> {
                                // The badge is declared after the image in the same Box, so it is
                                // drawn on top at the top-end corner. The explicit cast reads
                                // resId from the Prem branch.
                                Image(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(4.dp),
                                    painter = painterResource((ui.premState as StyleUi.PremState.Prem).resId),
                                    contentDescription = null
                                )
                            }
                            else -> Unit
                        }
                    }

                    TextUiCompose(
                        modifier = Modifier.padding(start = 2.dp),
                        text = ui.text,
                        style = ArtaTheme.typography.roboto13Regular
                    )
                }
            }

            // This runs on every pass of the row's content while a position is set, and each pass
            // launches a new visibility check.
            state.scrollPosition?.let {
                scrollToPositionIfInvisibleItem(coroutineScope, listState, it.toInt())
            }
        }

        // The row stays composed underneath, and the error content is laid over it.
        if (state.isError) {
            CommonErrorLoadContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = ArtaTheme.dimens.largeMargin),
                onRetryClicked = onRetryClicked
            )
        }
    }
}

/**
 * Example: with items 3 to 6 visible, position 8 scrolls to 8, position 1 scrolls to 1, and
 * position 5 does nothing.
 */
private fun scrollToPositionIfInvisibleItem(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    position: Int,
) {
    coroutineScope.launch {
        // Failures (e.g. no visible items yet) are ignored
        runCatching {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // first() and last() throw on an empty list before anything is laid out, and
            // runCatching swallows that.
            val firstIndex = visibleItems.first().index
            val lastIndex = visibleItems.last().index

            if (firstIndex > position) {
                // A negative position is clamped to 0. For example, -2 is below any first index,
                // so the row scrolls to item 0.
                listState.animateScrollToItem(position.takeIf { it >= 0 } ?: 0)
            }

            if (lastIndex < position) {
                listState.animateScrollToItem(position.takeIf { it >= 0 } ?: 0)
            }
        }
    }
}
