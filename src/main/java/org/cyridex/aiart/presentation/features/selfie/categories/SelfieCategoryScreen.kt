/*
 * Shows every style of one category in a two-column grid under a back button and the category
 * title. It also defines SelfieItem, the card that the selfie screens reuse. The screen reads only
 * the view model's selfie state. Until that state is Selfies, just the back button is drawn; once
 * it is, the title and the grid appear together from the same value. A tap on a card passes its
 * SelfieUi to navigateToGallery, and the back button calls onBackPressed.
 */
package org.cyridex.aiart.presentation.features.selfie.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.selfie.SelfieUi
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi

/**
 * All selfie styles of one category; a tap on a style asks for the photo to transform.
 */
@Composable
fun SelfieCategoryScreen(viewModel: SelfieCategoryViewModel) {
    val selfiesState by viewModel.selfiesState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The delegated state is copied into a local val so both checks below can smart cast it,
        // and the title and the grid always read one and the same value.
        val state = selfiesState
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onClick = viewModel::onBackPressed)
            if (state is SelfieCategoriesStateUi.Selfies) {
                ArtaText(text = state.title, style = ArtaTheme.typography.roboto20Bold)
            }
        }

        if (state is SelfieCategoriesStateUi.Selfies) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(COLUMNS),
                contentPadding = PaddingValues(ArtaTheme.dimens.bigMargin),
                horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
                verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
            ) {
                // Keyed by selfie id, so a duplicate id within a category would make the grid
                // throw.
                items(state.selfies, key = { it.id }) { selfie ->
                    SelfieItem(selfie, Modifier.aspectRatio(ITEM_RATIO)) { viewModel.navigateToGallery(selfie) }
                }
            }
        }
    }
}

/** A selfie's card: its preview, the premium badge and its title. [modifier] gives its size. */
@Composable
internal fun SelfieItem(
    selfie: SelfieUi,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(ArtaTheme.dimens.mediumMargin),
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the ripple and the tap area follow the rounded shape, and
    // everything drawn inside is cut to it.
    Box(
        modifier = modifier
            .clip(shape)
            .clickable(onClick = onClick),
    ) {
        // The preview is drawn first and fills the card. The premium badge (shown only for a Prem
        // state, using its resId) and the title are then layered over it in order.
        ImageUiCompose(
            modifier = Modifier.fillMaxSize(),
            image = selfie.transformedPreview.toImageRemoteUi(),
        )
        (selfie.premState as? SelfieUi.PremState.Prem)?.let { prem ->
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(ArtaTheme.dimens.smallMargin),
                painter = painterResource(prem.resId),
                contentDescription = null,
            )
        }
        // The title sits at the bottom-left over the preview, with the same smallMargin inset as
        // the badge at the top-right.
        ArtaText(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(ArtaTheme.dimens.smallMargin),
            text = selfie.title,
            style = ArtaTheme.typography.roboto13Bold,
        )
    }
}

/**
 * Two fixed columns: each card is half the row width minus one smallMargin gap, and its height
 * follows from ITEM_RATIO.
 */
private const val COLUMNS = 2
/**
 * Width over height is 3:4, so a 150 dp wide cell is 200 dp tall. This matches the 120 by 160 dp
 * cards in the category rows.
 */
private const val ITEM_RATIO = 3f / 4f
