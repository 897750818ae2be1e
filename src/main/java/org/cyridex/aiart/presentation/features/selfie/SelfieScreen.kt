/*
 * Shows the selfie feature's main screen: a top bar with premium and settings buttons above a
 * vertical list of categories, each a titled horizontal row of style cards. The screen only reads
 * two view-model flows, the selfie state and the premium-button flag, and sends every tap back to
 * the view model. Both flows are collected with lifecycle awareness, so they pause while the
 * screen is not at least started. A category title opens the whole category by its id, and a card
 * hands its SelfieUi to the view model. The cards come from SelfieItem in the categories package
 * and get a fixed 120 by 160 dp size here.
 */
package org.cyridex.aiart.presentation.features.selfie

import org.cyridex.aiart.presentation.features.selfie.categories.SelfieItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.widget.TopBar

/**
 * Selfie styles by category; a tap on a style opens it, a tap on a category title opens the whole
 * category.
 */
@Composable
fun SelfieScreen(viewModel: SelfieViewModel) {
    val selfiesState by viewModel.selfiesState.collectAsStateWithLifecycle()
    // Unlike the selfie state, this flow needs an initial value of true, so the premium button
    // shows until the flow first emits. The State itself, not its value, is handed to TopBar.
    val btnPremVisibilityState = viewModel.btnPremVisibilityState.collectAsStateWithLifecycle(initialValue = true)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ArtaTheme.dimens.bigMargin, vertical = ArtaTheme.dimens.smallMargin),
            titleResId = R.string.header_button_ai_filters,
            btnPremVisibilityState = btnPremVisibilityState,
            onPremClicked = viewModel::onPremClicked,
            onSettingsClicked = viewModel::onSettingsClicked,
        )

        // The delegated state is copied into a local val so the smart cast to SelfieCategories
        // holds inside the branch. Default and Error draw nothing below the top bar.
        when (val state = selfiesState) {
            SelfiesStateUi.Default, SelfiesStateUi.Error -> Unit
            is SelfiesStateUi.SelfieCategories -> LazyColumn(
                contentPadding = PaddingValues(bottom = ArtaTheme.dimens.defaultButtonBottomSecondPadding),
            ) {
                // Keys by category id tie each row's scroll position and item state to its
                // category when the list changes. Ids must be unique in the list, or LazyColumn
                // throws.
                items(state.selfieCategories, key = { it.id }) { category ->
                    SelfieCategory(
                        category = category,
                        onCategoryClicked = { viewModel.openAllSelfiesInSelectedCategory(category.id) },
                        onSelfieClicked = viewModel::onSelfieClickedFromFeatureScreen,
                    )
                }
            }
        }
    }
}

/**
 * One category: the title over a horizontal row of cards. The row's content padding is the same
 * bigMargin as the title's padding, so the first card lines up with the text.
 */
@Composable
private fun SelfieCategory(
    category: SelfieCategoryUi,
    onCategoryClicked: () -> Unit,
    onSelfieClicked: (SelfieUi) -> Unit,
) {
    Column(modifier = Modifier.padding(top = ArtaTheme.dimens.mediumMargin)) {
        // The padding comes before clickable, so only the text's own bounds take the tap, not the
        // margin around it.
        ArtaText(
            modifier = Modifier
                .padding(horizontal = ArtaTheme.dimens.bigMargin)
                .clickable(onClick = onCategoryClicked),
            text = category.title,
            style = ArtaTheme.typography.roboto17Bold,
        )
        LazyRow(
            modifier = Modifier.padding(top = ArtaTheme.dimens.smallMargin),
            contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.bigMargin),
            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
        ) {
            // Cards are keyed by selfie id and sized here, because SelfieItem takes its size from
            // the caller.
            items(category.selfies, key = { it.id }) { selfie ->
                SelfieItem(selfie, Modifier.size(width = ITEM_WIDTH, height = ITEM_HEIGHT)) { onSelfieClicked(selfie) }
            }
        }
    }
}

/**
 * 120 by 160 dp gives each card a 3:4 shape, the same ratio as ITEM_RATIO in the category grid.
 */
private val ITEM_WIDTH = 120.dp
private val ITEM_HEIGHT = 160.dp
