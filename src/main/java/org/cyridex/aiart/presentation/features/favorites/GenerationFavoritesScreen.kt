/*
 * Draws the favorites screen from the view model's screen state: a header row with a back button
 * and title, then a two-column grid once the state holds favorites. Every tap goes back to the
 * view model as the favorite's parent message id and position, which identify it there. The grid
 * itself keeps no state, so a new state from the view model redraws it.
 */
package org.cyridex.aiart.presentation.features.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.generation_favorites.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Grid of favorites: a tap opens the favorite, the heart marks or unmarks it for removal.
 */
@Composable
internal fun GenerationFavoritesScreen(
    viewModel: GenerationFavoritesViewModel,
) {
    // Collection follows the lifecycle, so updates pause while the screen is below STARTED and the
    // latest value is shown again on return.
    val screenState by viewModel.screenStateUi.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onClick = viewModel::onBackPressed)
            ArtaText(
                text = stringResource(R.string.favorites_title),
                style = ArtaTheme.typography.roboto17Bold,
            )
        }

        // Binding the state to a local val lets the smart cast to Favorites reach its items.
        when (val state = screenState) {
            // In the Default state only the header row is drawn.
            ScreenStateUi.Default -> Unit
            is ScreenStateUi.Favorites -> FavoritesGrid(
                items = state.items,
                onItemClick = viewModel::onItemClick,
                onItemLikeClick = viewModel::onItemLikeClick,
            )
        }
    }
}

@Composable
private fun FavoritesGrid(
    items: List<FavoriteItemUi>,
    onItemClick: (Long, Int) -> Unit,
    onItemLikeClick: (Long, Int) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(ArtaTheme.dimens.mediumMargin),
    ) {
        // The key joins the parent message id and the position, e.g. 42_1. It must be unique in
        // the list, because the lazy grid rejects duplicate keys, and it keeps each cell tied to
        // its favorite when items move.
        items(items, key = { "${it.parentMessageId}_${it.messagePosition}" }) { item ->
            Box(
                modifier = Modifier
                    .padding(ArtaTheme.dimens.smallMargin)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(ArtaTheme.dimens.mediumMargin))
                    .clickable { onItemClick(item.parentMessageId, item.messagePosition) },
            ) {
                ImageUiCompose(
                    modifier = Modifier.fillMaxSize(),
                    image = item.image,
                )
                // The heart sits over the image in the top-right corner with its own clickable, so
                // a tap on it toggles the removal mark instead of opening the favorite. A favorite
                // marked for removal shows ic_like_default; an unmarked one shows
                // ic_like_selected.
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(ArtaTheme.dimens.smallMargin)
                        .clickable { onItemLikeClick(item.parentMessageId, item.messagePosition) },
                    painter = painterResource(
                        if (item.removeMarkIsShow) R.drawable.ic_like_default else R.drawable.ic_like_selected,
                    ),
                    contentDescription = null,
                )
            }
        }
    }
}
