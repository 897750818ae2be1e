/*
 * Collects the state flows of four view models and lays out one scrolling list. Its fixed part
 * (header, selfie categories, avatars) sits above a two-column paged feed. The number of fixed
 * items is recomputed from the same states that decide which of those items are emitted. So
 * feedTitleIndex must change whenever an item above the feed title is added or removed. That index
 * drives two derived scroll flags: one fires onScrolledToFeed and the other shows the back-to-top
 * button. Most callbacks pass straight through to the item composables; content retry and the
 * scroll to top are wired here.
 */
package org.cyridex.aiart.presentation.features.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.features.avatars.AvatarExamplesState
import org.cyridex.aiart.presentation.features.avatars.AvatarsViewModel
import org.cyridex.aiart.presentation.features.avatars.LocalAvatarExamplesImageLoader
import org.cyridex.aiart.presentation.features.avatars.compose.AvatarExamples
import org.cyridex.aiart.presentation.features.inspire.feed.FeedViewModel
import org.cyridex.aiart.presentation.features.inspire.feed.rememberFeedItems
import org.cyridex.aiart.presentation.features.inspire.item.FeaturedPromptUi
import org.cyridex.aiart.presentation.features.main.compose.ItemFeed
import org.cyridex.aiart.presentation.features.main.compose.TopUpButtonFeed
import org.cyridex.aiart.presentation.features.selfie.SelfieCategoryUi
import org.cyridex.aiart.presentation.features.selfie.SelfieUi
import org.cyridex.aiart.presentation.features.selfie.SelfieViewModel
import org.cyridex.aiart.presentation.features.selfie.SelfiesStateUi
import org.cyridex.aiart.presentation.uikit.compose.CommonErrorLoadContent
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TitleListItem
import org.cyridex.aiart.presentation.uikit.compose.buttons.ToolbarButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The main (home) tab: toolbar, header shortcuts, the avatars and selfie blocks and the paged
 * inspire feed below them. The arguments follow the order MainFragment passes them in.
 */
@Composable
internal fun MainScreen(
    viewModel: MainViewModel,
    feedViewModel: FeedViewModel,
    selfieViewModel: SelfieViewModel,
    avatarsViewModel: AvatarsViewModel,

    onHeaderItemClick: (HeaderItem) -> Unit,
    onDebugPanelClick: () -> Unit,
    onPremClick: () -> Unit,
    onSettingsClick: () -> Unit,

    onAvatarsSeeAllClick: () -> Unit,
    onPopularSelfiesSeeAllClick: (categoryId: String) -> Unit,
    onPopularSelfiesRetryClick: () -> Unit,
    onAvatarsRetryClick: () -> Unit,
    onPopularSelfieClick: (SelfieUi) -> Unit,

    onSelfiesSeeAllClick: (categoryId: String) -> Unit,
    onSelfiesRetryClick: () -> Unit,
    onSelfieClick: (SelfieUi) -> Unit,
    onAvatarExampleClick: (exampleId: String) -> Unit,

    onFeedItemClick: (FeaturedPromptUi) -> Unit,
    onFeedTryPromptClick: (FeaturedPromptUi) -> Unit,

    onBtnBackToTopClick: () -> Unit,
    onScrolledToFeed: () -> Unit,
) {
    // Each flow is collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED and the last collected value stays on screen.
    val btnPremVisibility by viewModel.btnPremVisibilityState.collectAsStateWithLifecycle()
    val headerItemsState by viewModel.headerItemsState.collectAsStateWithLifecycle()
    val errorCommonUpdateContent by viewModel.errorCommonUpdateContent.collectAsStateWithLifecycle()
    val selfiesState by selfieViewModel.selfiesState.collectAsStateWithLifecycle()
    val examplesState by avatarsViewModel.examplesStateUi.collectAsStateWithLifecycle()
    val feedContainer by feedViewModel.promptsState.collectAsStateWithLifecycle()

    // feedItems wraps the paging data of the current feed state; its items snapshot gives the
    // loaded count, and its indexed get reads each cell of the grid below.
    val feedItems = rememberFeedItems(feedContainer.pagingData)
    // Held here rather than inside LazyColumn so that the scroll flags and the back-to-top
    // animation read and drive the same scroll position.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Index of the feed title within the list: everything above it is the fixed part of the screen.
    val selfieCategories = (selfiesState as? SelfiesStateUi.SelfieCategories)?.selfieCategories.orEmpty()
    // Counts the items emitted before the feed title. That is one header item when Ready, one
    // error item or every selfie category (popular and not), and one avatars item for Error or for
    // Examples with a main-screen category. Example: header Ready, four categories and avatars
    // with a category give 1 + 4 + 1 = 5, so the title is the sixth item, at index 5. In Default
    // the selfie part is 0 because selfieCategories falls back to an empty list.
    val feedTitleIndex = (if (headerItemsState is HeaderItemsStateUi.Ready) 1 else 0) +
        (if (selfiesState is SelfiesStateUi.Error) 1 else selfieCategories.size) +
        (if (examplesState is AvatarExamplesState.Error ||
            (examplesState as? AvatarExamplesState.Examples)?.mainScreenCategory != null) 1 else 0)
    // rememberUpdatedState lets the derived states below, which are created once, read the latest
    // index without being rebuilt when the fixed part changes size.
    val currentFeedTitleIndex by rememberUpdatedState(feedTitleIndex)
    // True once the last visible index reaches the feed title. With the title at index 5, a first
    // visible index of 2 and four visible items give 2 + 4 = 6 > 5, so indices 2 to 5 are on
    // screen and the title is among them.
    val isFeedReached by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size > currentFeedTitleIndex
        }
    }
    // True only when the title itself has scrolled past the top, meaning the first visible item is
    // a feed row or later; with the title at index 5 this needs a first visible index of 6 or
    // more.
    val isBackToTopVisible by remember {
        derivedStateOf { listState.firstVisibleItemIndex > currentFeedTitleIndex }
    }
    // Keyed on the boolean, so the effect restarts only when the flag flips. onScrolledToFeed runs
    // each time the flag turns true, including on first composition if the feed is already
    // visible, and never on the flip back to false.
    LaunchedEffect(isFeedReached) {
        if (isFeedReached) onScrolledToFeed()
    }

    // A Box, so the back-to-top button can float over the column at the bottom end.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The toolbar is placed before the error check, so the premium and settings buttons
            // stay reachable when content loading fails.
            MainToolbar(
                isPremVisible = btnPremVisibility,
                onDebugPanelClick = onDebugPanelClick,
                onPremClick = onPremClick,
                onSettingsClick = onSettingsClick,
            )

            if (errorCommonUpdateContent) {
                CommonErrorLoadContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ArtaTheme.dimens.largeMargin),
                    onRetryClicked = viewModel::onRetryLoadContent,
                )
                // Ends the column's content here, so on a common load error the whole list is
                // replaced by the retry block.
                return@Column
            }

            // Composables inside the list that read LocalAvatarExamplesImageLoader get the avatars
            // view model's loader. The selfie and feed items instead receive theirs as arguments.
            CompositionLocalProvider(
                LocalAvatarExamplesImageLoader provides avatarsViewModel.getImageLoader(),
            ) {
                // Items come in this order: header, popular selfie categories, avatars, other
                // selfie categories, feed title, feed error, feed rows, bottom item. Keys must be
                // unique across the whole list because LazyColumn rejects duplicate keys, hence
                // the popular_ and selfies_ prefixes on category ids.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = ArtaTheme.dimens.bigMargin),
                ) {
                    (headerItemsState as? HeaderItemsStateUi.Ready)?.let { ready ->
                        item(key = "header") {
                            HeaderItems(ready.headerItems, onHeaderItemClick)
                        }
                    }

                    // Popular selfies and the avatars block
                    when (val state = selfiesState) {
                        is SelfiesStateUi.SelfieCategories -> {
                            // Only categories marked popular go above the avatars block. The rest
                            // are emitted after it from the same list, so each category appears
                            // exactly once.
                            state.selfieCategories.filter { it.isPopular }.forEach { category ->
                                item(key = "popular_${category.id}") {
                                    SelfieCategory(
                                        category = category,
                                        isError = false,
                                        imageLoader = selfieViewModel.imageLoader,
                                        onSeeAllClick = onPopularSelfiesSeeAllClick,
                                        onRetryClick = onPopularSelfiesRetryClick,
                                        onSelfieClick = onPopularSelfieClick,
                                    )
                                }
                                    }
                        }

                        // A single error item replaces all popular categories and counts as one
                        // item in feedTitleIndex. The second selfie pass below only runs for
                        // SelfieCategories, so nothing else is emitted for selfies.
                        SelfiesStateUi.Error -> {
                            item(key = "popular_error") {
                                SelfieCategory(
                                    category = null,
                                    isError = true,
                                    imageLoader = selfieViewModel.imageLoader,
                                    onSeeAllClick = onPopularSelfiesSeeAllClick,
                                    onRetryClick = onPopularSelfiesRetryClick,
                                    onSelfieClick = onPopularSelfieClick,
                                )
                            }
                            }

                        // Default emits nothing and adds 0 to feedTitleIndex.
                        SelfiesStateUi.Default -> Unit
                    }

                    // Examples without a main-screen category emit nothing, matching the 0 added
                    // to feedTitleIndex in that case.
                    when (val state = examplesState) {
                        is AvatarExamplesState.Examples -> state.mainScreenCategory?.let { category ->
                            item(key = "avatars") {
                                Box(modifier = Modifier.padding(horizontal = ArtaTheme.dimens.mediumMargin)) {
                                    AvatarExamples(
                                        avatarCategoryExample = category,
                                        hideSeeAll = false,
                                        onAvatarItemClicked = onAvatarExampleClick,
                                        onAvatarSeeAllClicked = { onAvatarsSeeAllClick() },
                                    )
                                }
                            }
                            }

                        // On avatars failure only an error-state title row is shown. It uses the
                        // same label as the avatars header shortcut and offers both see-all and
                        // retry.
                        AvatarExamplesState.Error -> {
                            item(key = "avatars_error") {
                                TitleListItem(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(ArtaTheme.dimens.mediumMargin),
                                    title = R.string.header_button_avatars.toTextUi(),
                                    isError = true,
                                    seeAllClick = onAvatarsSeeAllClick,
                                    retryClick = onAvatarsRetryClick,
                                )
                            }
                            }

                        else -> Unit
                    }

                    // The other selfie categories
                    (selfiesState as? SelfiesStateUi.SelfieCategories)?.let { state ->
                        state.selfieCategories.filterNot { it.isPopular }.forEach { category ->
                            item(key = "selfies_${category.id}") {
                                // These rows use the plain selfie callbacks rather than the
                                // popular ones, so the caller can tell the two groups apart.
                                SelfieCategory(
                                    category = category,
                                    isError = false,
                                    imageLoader = selfieViewModel.imageLoader,
                                    onSeeAllClick = onSelfiesSeeAllClick,
                                    onRetryClick = onSelfiesRetryClick,
                                    onSelfieClick = onSelfieClick,
                                )
                            }
                            }
                    }

                    // The inspire feed
                    item(key = "feed_title") {
                        TextUiCompose(
                            text = R.string.main_feed_title.toTextUi(),
                            modifier = Modifier.padding(
                                horizontal = ArtaTheme.dimens.mediumMargin,
                                vertical = ArtaTheme.dimens.smallMargin,
                            ),
                            color = ArtaTheme.colors.accentText,
                            style = ArtaTheme.typography.roboto15Bold,
                        )
                    }

                    // The snapshot is read once per list build. Its size fixes the number of rows
                    // and bounds every index read in the grid.
                    val snapshot = feedItems.items
                    // The error item appears only when nothing has loaded yet; a failure after
                    // items exist leaves the loaded rows in place.
                    if (snapshot.isEmpty() && feedItems.isError) {
                        item(key = "feed_error", content = ComposableSingletonsMainScreenKt.`lambda-1`)
                    }
                    // Two items a row; reading through the presenter asks paging for the next page.
                    val rows = (snapshot.size + 1) / 2
                    // Rows are keyed by index, so a row keeps its key as more pages arrive.
                    // Example: 5 items give (5 + 1) / 2 = 3 rows; row 2 covers positions 4 and 5,
                    // and 5 is past the end, so that cell stays empty.
                    items(count = rows, key = { "feed_row_$it" }) { row ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = ArtaTheme.dimens.mediumMargin,
                                    vertical = ArtaTheme.dimens.margin6,
                                ),
                            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.margin12),
                        ) {
                            // Both cells are always emitted with weight 1, so an empty cell still
                            // takes half the width and a lone last item does not stretch across
                            // the row.
                            for (column in 0..1) {
                                val position = row * 2 + column
                                // Positions outside the snapshot are never read; within it, a null
                                // result also leaves the cell empty.
                                val item = if (position < snapshot.size) feedItems[position] else null
                                Box(modifier = Modifier.weight(1f)) {
                                    if (item != null) {
                                        ItemFeed(
                                            imageUiPreview = item.image,
                                            isInParentBox = true,
                                            isPrem = item.isPrem,
                                            imageLoader = feedViewModel.getImageLoader(),
                                            onClick = { onFeedItemClick(item) },
                                            onTryPromptClick = { onFeedTryPromptClick(item) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // A trailing item is always emitted after the rows, also when the feed is
                    // empty or failed.
                    item(key = "feed_bottom", content = ComposableSingletonsMainScreenKt.`lambda-2`)
                }
            }
        }

        if (isBackToTopVisible) {
            // onBtnBackToTopClick runs before the scroll starts. The animated scroll runs in the
            // screen's remembered coroutine scope, so it is cancelled if the screen leaves
            // composition.
            TopUpButtonFeed(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(ArtaTheme.dimens.largeMargin),
                onClick = {
                    onBtnBackToTopClick()
                    coroutineScope.launch { listState.animateScrollToItem(0) }
                },
            )
        }
    }
}

/**
 * Logo on the left, then a weighted spacer that pushes the premium and settings buttons to the
 * right edge; tapping the logo opens the debug panel.
 */
@Composable
private fun MainToolbar(
    isPremVisible: Boolean,
    onDebugPanelClick: () -> Unit,
    onPremClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ArtaTheme.dimens.defaultTopBarHeight)
            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageUiCompose(
            modifier = Modifier
                .size(ArtaTheme.dimens.iconSize24)
                .clickable(onClick = onDebugPanelClick),
            image = R.drawable.ic_logo.toImageUi(),
        )
        Spacer(modifier = Modifier.weight(1f))
        // The premium button and its gap are emitted together, so when it is hidden the settings
        // button keeps its place at the edge with no stray gap. The premium button passes no icon
        // tint, while settings keeps the ToolbarButton default.
        if (isPremVisible) {
            ToolbarButton(
                iconTint = null,
                iconResId = R.drawable.ic_prem,
                onClick = onPremClick,
            )
            Spacer(modifier = Modifier.width(ArtaTheme.dimens.smallMargin))
        }
        ToolbarButton(
            iconResId = R.drawable.ic_settings,
            onClick = onSettingsClick,
        )
    }
}

/**
 * One rounded chip per header item, laid out in a horizontal row.
 */
@Composable
private fun HeaderItems(
    headerItems: List<HeaderItemUi>,
    onHeaderItemClick: (HeaderItem) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ArtaTheme.dimens.smallMargin),
        contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.mediumMargin),
        horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.margin12),
    ) {
        // Keys are enum names, so a list holding the same HeaderItem twice breaks the LazyRow's
        // unique-key rule.
        items(headerItems, key = { it.headerItem.name }) { itemUi ->
            val (iconRes, textRes) = when (itemUi.headerItem) {
                // The when is exhaustive over HeaderItem, so a new constant will not compile until
                // it gets an icon and a label here.
                HeaderItem.AI_LOGOS -> R.drawable.ic_header_button_ai_logos to R.string.header_button_ai_logos
                HeaderItem.AI_BABY -> R.drawable.ic_header_button_ai_baby to R.string.header_button_ai_baby
                HeaderItem.AI_FILTERS -> R.drawable.ic_header_button_ai_filters to R.string.header_button_ai_filters
                HeaderItem.AVATARS -> R.drawable.ic_header_button_avatars to R.string.header_button_avatars
            }
            // clip comes before background and clickable, so the fill and the click ripple follow
            // the rounded shape. A disabled item gets no click handling and a dimmed label, while
            // its icon is drawn unchanged.
            Column(
                modifier = Modifier
                    .clip(ArtaTheme.shapes.cornerFull)
                    .background(ArtaTheme.colors.backgroundSecond)
                    .clickable(enabled = itemUi.isEnabled) { onHeaderItemClick(itemUi.headerItem) }
                    .padding(ArtaTheme.dimens.smallMargin),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ImageUiCompose(
                    modifier = Modifier.size(ArtaTheme.dimens.iconSize24),
                    image = iconRes.toImageUi(),
                )
                TextUiCompose(
                    text = textRes.toTextUi(),
                    color = if (itemUi.isEnabled) ArtaTheme.colors.text else ArtaTheme.colors.text30,
                    style = ArtaTheme.typography.roboto13Regular,
                )
            }
        }
    }
}

/**
 * Draws one titled row of selfie cards, or only the title when category is null in the error
 * state. In that case the title is empty and see-all does nothing, because it needs a category id.
 */
@Composable
private fun SelfieCategory(
    category: SelfieCategoryUi?,
    isError: Boolean,
    imageLoader: coil.ImageLoader?,
    onSeeAllClick: (categoryId: String) -> Unit,
    onRetryClick: () -> Unit,
    onSelfieClick: (SelfieUi) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TitleListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ArtaTheme.dimens.mediumMargin,
                    end = ArtaTheme.dimens.mediumMargin,
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.smallMargin,
                ),
            title = (category?.title ?: "").toTextUi(),
            isError = isError,
            seeAllClick = { category?.let { onSeeAllClick(it.id) } },
            retryClick = onRetryClick,
        )
        // Without a category there is nothing to list, so the error form ends after the title.
        if (category == null) return@Column
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.mediumMargin),
            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.margin12),
        ) {
            // Selfie ids key the row, so they must be unique within one category. Each card is 120
            // dp wide with a 3:4 ratio, giving 160 dp of height.
            items(category.selfies, key = { it.id }) { selfie ->
                Box(
                    modifier = Modifier
                        .width(120.dp)
                        .aspectRatio(3f / 4f)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onSelfieClick(selfie) }
                ) {
                    // The preview fills the card. For a Prem selfie, a badge from that state's own
                    // resId is drawn over the top-end corner.
                    ImageUiCompose(
                        modifier = Modifier.fillMaxSize(),
                        image = selfie.transformedPreview.toImageRemoteUi(),
                        imageLoader = imageLoader,
                    )
                    (selfie.premState as? SelfieUi.PremState.Prem)?.let { prem ->
                        ImageUiCompose(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(ArtaTheme.dimens.smallMargin)
                                .size(ArtaTheme.dimens.iconSize24),
                            image = prem.resId.toImageUi(),
                        )
                    }
                }
            }
        }
    }
}
