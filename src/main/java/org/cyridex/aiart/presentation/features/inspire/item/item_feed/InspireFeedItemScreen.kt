/*
 * Shows the inspire feed as a horizontal pager with one prompt per page and a back button above.
 * rememberFeedItems turns the view model's paging container into feed items, which supply both the
 * page count and the per-page lookup. Premium status is collected separately, so each page works
 * out its own button state. Clicks pass the page's own item to the view model, so copy and try act
 * on the page the user is looking at.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.inspire.feed.rememberFeedItems
import org.cyridex.aiart.presentation.features.inspire.item.BtnStateUi
import org.cyridex.aiart.presentation.features.inspire.item.InspireItemContent
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
internal fun InspireFeedItemScreen(viewModel: InspireFeedItemViewModel) {
    val container by viewModel.promptsState.collectAsStateWithLifecycle()
    val isPremium by viewModel.isPremiumState.collectAsStateWithLifecycle()
    val feedItems = rememberFeedItems(container.pagingData)
    // The pager reads this count lambda as items load, so new pages appear without recreating the
    // pager state.
    val pagerState = rememberPagerState { feedItems.items.size }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .systemBarsPadding(),
    ) {
        BackButton(
            modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
            onClick = viewModel::onBackClicked,
        )
        // Until the feed is loaded only the dark background shows.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            // The feed loads from the opened item (page 0) and then puts the items before it in front: keyed by
            // item, the pager stays on the opened one.
            key = { feedItems.items[it]?.id ?: it },
        ) { page ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Reading through the presenter lets paging load the pages next to this one.
                val item = feedItems[page]
                // A page whose item is still a placeholder stays empty until paging fills it in.
                if (item != null) {
                    // The button state is worked out per page here rather than in the view model.
                    // A premium item while isPremium is false gets NotAvailable, and any other
                    // case gets Available.
                    InspireItemContent(
                        prompt = item,
                        btnState = if (item.isPrem && !isPremium) BtnStateUi.NotAvailable() else BtnStateUi.Available,
                        imageLoader = viewModel.getImageLoader(),
                        onCopyPromptClick = { viewModel.onCopyPromptClicked(item) },
                        onTryThisPromptClick = { viewModel.onTryThisPromptClicked(item) },
                    )
                }
            }
        }
    }
}
