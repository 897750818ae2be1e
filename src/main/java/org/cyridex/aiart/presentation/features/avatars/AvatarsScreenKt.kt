/*
 * Builds the avatars feature screen in Jetpack Compose. AvatarsScreen turns the view model's flows
 * into lifecycle-aware State, starts three effects tied to the RESUMED state, and passes that
 * state and callbacks carrying navigation action ids into the private Avatars layout. Avatars puts
 * a top bar above a two-column lazy grid whose rows come from LazyGridScope helpers: a header, an
 * error row only when examples failed, and a title with category rows only when examples loaded.
 * MainButton is drawn over the bottom of the same Box, and the grid's bottom content padding
 * leaves space under its last rows.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.uikit.util.toTextUi
import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.ImageLoader
import org.cyridex.aiart.presentation.features.avatars.compose.AvatarExamples
import org.cyridex.aiart.presentation.features.avatars.compose.HeaderAvatars
import org.cyridex.aiart.presentation.uikit.compose.CommonErrorLoadContent
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.disableSplitMotionEvents
import org.cyridex.aiart.presentation.uikit.compose.ignoreHorizontalParentPadding
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.widget.TopBar

/**
 * Fixed keys for the single header and error rows. Lazy grid keys must be unique within the grid,
 * so they must not match any key made by getTitle or by the category rows.
 */
private const val AVATAR_CATEGORY_KEY = "AVATAR_CATEGORY_KEY"
private const val HEADER_FEED_KEY = "HEADER_FEED_KEY"
private const val ERROR_LOAD_CONTENT_FEED_KEY = "ERROR_LOAD_CONTENT_FEED_KEY"

/**
 * Takes State holders rather than plain values so that screenState is read only inside
 * HeaderAvatars and MainButton, which keeps its changes to those scopes. The opt-in is needed for
 * LocalOverscrollConfiguration.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Avatars(
    screenState: State<ScreenStateUi>,
    avatarExamplesState: State<AvatarExamplesState>,
    avatarExamplesImageLoader: ImageLoader,
    btnPremVisibilityState: State<Boolean>,
    onPremClicked: () -> Unit = {},
    onSettingsClicked: () -> Unit = {},
    onBtnTryNowClicked: () -> Unit = {},
    onBtnCreateNewClicked: () -> Unit = {},
    onItemExampleClicked: (String) -> Unit = {},
    onCategorySeeAllClicked: (String) -> Unit = {},
    onPackSeeAllClicked: () -> Unit = {},
    onPackClicked: (PackUi) -> Unit = {},
    onAvatarExamplesRetryClicked: () -> Unit = {},
) {
    // Remembered here so the scroll position survives recompositions of this function.
    val lazyGridState = rememberLazyGridState()
    // Read at this level, so any change to the examples state rebuilds the grid content.
    val avatarExamples = avatarExamplesState.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        // The Box lets MainButton, aligned through its BoxScope receiver, draw over the Column.
        // navigationBarsPadding keeps both above the system navigation bar.
        Box(
            Modifier
                .navigationBarsPadding()
                .disableSplitMotionEvents()
        ) {
            Column {
                TopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ArtaTheme.colors.background)
                        .padding(
                            start = ArtaTheme.dimens.bigMargin,
                            top = ArtaTheme.dimens.mediumMargin,
                            end = 20.dp,
                            bottom = ArtaTheme.dimens.smallMargin,
                        ),
                    titleResId = R.string.avatar_title,
                    btnPremVisibilityState = btnPremVisibilityState,
                    onPremClicked = onPremClicked,
                    onSettingsClicked = onSettingsClicked,
                )

                // The safe cast yields null for Error or any other non-Examples state, and that
                // null suppresses the title and category rows below.
                val avatarExamplesCategories = avatarExamples as? AvatarExamplesState.Examples
                // Providing null for the overscroll configuration turns off the overscroll effect
                // for the grid. The image loader is supplied as a composition local, so
                // descendants read it through LocalAvatarExamplesImageLoader and not through
                // parameters.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    LocalAvatarExamplesImageLoader provides avatarExamplesImageLoader,
                ) {
                    // Every row in this grid uses GridItemSpan(2), so with two fixed columns each
                    // row fills a whole line.
                    LazyVerticalGrid(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                        columns = GridCells.Fixed(2),
                        state = lazyGridState,
                        contentPadding = PaddingValues(bottom = ArtaTheme.dimens.defaultButtonBottomSecondPadding),
                    ) {
                        // Rows appear in the order they are emitted: header, optional error row,
                        // then the title and the categories.
                        getHeader(
                            screenState = screenState,
                            onBtnTryNowClicked = onBtnTryNowClicked,
                            onBtnCreateNewClicked = onBtnCreateNewClicked,
                            onPackClicked = onPackClicked,
                            onPackSeeAllClicked = onPackSeeAllClicked,
                        )
                        getErrorLoadContent(
                            avatarExamplesState = avatarExamples,
                            onRetryClicked = onAvatarExamplesRetryClicked,
                        )
                        // With Error the grid gets header plus error row. With Examples it gets
                        // header, title and one row per category. Any other state shows the header
                        // alone.
                        avatarExamplesCategories?.let { examples ->
                            getTitle(R.string.avatar_examples_title.toTextUi())
                            getAvatarExamplesCategories(
                                avatarExamples = examples.exampleCategories,
                                hideSeeAll = false,
                                onItemExampleClicked = onItemExampleClicked,
                                onSeeAllClicked = onCategorySeeAllClicked,
                            )
                        }
                    }
                }
            }
            // Declared after the Column inside the Box, so it is drawn on top of the grid's lower
            // edge.
            MainButton(
                screenState = screenState,
                onBtnCreateNewClicked = onBtnCreateNewClicked,
            )
        }
    }
}

/**
 * Connects the view model to the layout and binds each navigation callback to its action id.
 */
@Composable
fun AvatarsScreen(
    viewModel: AvatarsViewModel,
    showNotificationPermissionDialog: (show: Boolean) -> Unit,
    preconditionAction: () -> Unit,
) {
    val screenState = viewModel.screenStateUi.collectAsStateWithLifecycle()
    val examplesState = viewModel.examplesStateUi.collectAsStateWithLifecycle()
    // With initialValue true, the premium button shows until the flow emits its first value.
    val btnPremVisibilityState = viewModel.btnPremVisibilityState.collectAsStateWithLifecycle(initialValue = true)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Each effect keyed on Unit starts once when the screen enters composition. repeatOnLifecycle
    // reruns its block every time the lifecycle reaches RESUMED and cancels it on leaving that
    // state.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Reads the current value at resume time rather than collecting changes, so later
            // updates reach the callback only on the next resume.
            showNotificationPermissionDialog(viewModel.showNotificationPermission.value)
        }
    }

    // Runs in its own coroutine, so on resume nothing sets its order relative to the dialog
    // callback above.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.updateNeedShowNotificationsPermission()
        }
    }

    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            preconditionAction()
        }
    }

    Avatars(
        screenState = screenState,
        avatarExamplesState = examplesState,
        avatarExamplesImageLoader = viewModel.getImageLoader(),
        btnPremVisibilityState = btnPremVisibilityState,
        onPremClicked = viewModel::onPremClicked,
        onSettingsClicked = viewModel::onSettingsClicked,
        onBtnTryNowClicked = viewModel::onBtnTryNowClicked,
        onBtnCreateNewClicked = {
            viewModel.onBtnCreateNewClicked(R.id.action_avatarsFragment_to_avatarsStep1ClassNameFragment)
        },
        onItemExampleClicked = { exampleId ->
            viewModel.onItemExampleClickFromFeatureScreen(
                exampleId,
                R.id.action_avatarsFragment_to_avatarsExampleImagesFragment,
            )
        },
        onCategorySeeAllClicked = viewModel::onCategorySeeAllClick,
        onPackSeeAllClicked = viewModel::onPacksSeeAllClicked,
        onPackClicked = { pack ->
            viewModel.onPackClicked(pack, R.id.action_avatarsFragment_to_avatarsGraphPacks)
        },
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun AvatarsScreenPreview() {
    ArtaTheme {
    }
}

/**
 * Needs the BoxScope receiver for align. Reading screenState.value here keeps recomposition on
 * state changes inside this function. The button's labels come from btnStateUi, and it is enabled
 * only when isCreateNewAvatarAvailable is true.
 */
@Composable
fun BoxScope.MainButton(
    screenState: State<ScreenStateUi>,
    onBtnCreateNewClicked: () -> Unit,
) {
    val screenStateUi = screenState.value
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
            .padding(ArtaTheme.dimens.mediumMargin)
    ) {
        AccentButton(
            modifier = Modifier.height(ArtaTheme.dimens.defaultAccentButtonHeight),
            mainText = screenStateUi.btnStateUi.mainText,
            secondText = screenStateUi.btnStateUi.secondText,
            enabled = screenStateUi.isCreateNewAvatarAvailable,
            onClick = onBtnCreateNewClicked
        )
    }
}

/**
 * Emits one full-width row per category. Each key is the category's hashCode as a string, so item
 * identity follows that hash.
 */
private fun LazyGridScope.getAvatarExamplesCategories(
    avatarExamples: List<AvatarCategoryExampleUi>,
    hideSeeAll: Boolean,
    onItemExampleClicked: (String) -> Unit,
    onSeeAllClicked: (String) -> Unit,
) {
    items(
        items = avatarExamples,
        key = { it.hashCode().toString() },
        span = { GridItemSpan(2) },
        contentType = { Unit }
    ) { ui ->
        AvatarExamples(
            avatarCategoryExample = ui,
            hideSeeAll = hideSeeAll,
            onAvatarItemClicked = onItemExampleClicked,
            onAvatarSeeAllClicked = onSeeAllClicked,
        )
    }
}

/**
 * The key is the TextUi's string form, so it depends on how TextUi implements toString.
 */
private fun LazyGridScope.getTitle(title: TextUi) {
    item(
        key = title.toString(),
        span = { GridItemSpan(2) },
        contentType = { Unit }
    ) {
        // The two padding modifiers add up: small horizontal padding plus medium top padding.
        TextUiCompose(
            text = title,
            modifier = Modifier
                .padding(horizontal = ArtaTheme.dimens.smallMargin)
                .padding(top = ArtaTheme.dimens.mediumMargin),
            style = ArtaTheme.typography.roboto28Bold
        )
    }
}

/**
 * Emits the header as one full-width row under a fixed key, so it keeps its identity while rows
 * below it appear or disappear.
 */
private fun LazyGridScope.getHeader(
    screenState: State<ScreenStateUi>,
    onBtnTryNowClicked: () -> Unit,
    onBtnCreateNewClicked: () -> Unit,
    onPackClicked: (PackUi) -> Unit,
    onPackSeeAllClicked: () -> Unit,
) {
    item(
        key = HEADER_FEED_KEY,
        span = { GridItemSpan(2) },
        contentType = { Unit }
    ) {
        // Passes the same mediumMargin that the grid uses as horizontal padding.
        HeaderAvatars(
            modifier = Modifier.ignoreHorizontalParentPadding(ArtaTheme.dimens.mediumMargin),
            screenState = screenState,
            onBtnTryNowClicked = onBtnTryNowClicked,
            onBtnCreateNewClicked = onBtnCreateNewClicked,
            onPackItemClicked = onPackClicked,
            onPackSeeAllClicked = onPackSeeAllClicked,
        )
    }
}

private fun LazyGridScope.getErrorLoadContent(
    avatarExamplesState: AvatarExamplesState,
    onRetryClicked: () -> Unit
) {
    // Emits nothing unless the state is Error, so a successful reload removes the row.
    if (avatarExamplesState is AvatarExamplesState.Error) {
        item(
            key = ERROR_LOAD_CONTENT_FEED_KEY,
            span = { GridItemSpan(2) },
            contentType = { Unit }
        ) {
            // The two top paddings stack, so the gap above equals mediumMargin plus smallMargin,
            // and smallMargin is the gap below.
            CommonErrorLoadContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.mediumMargin)
                    .padding(
                        top = ArtaTheme.dimens.smallMargin,
                        bottom = ArtaTheme.dimens.mediumMargin,
                    ),
                onRetryClicked = onRetryClicked
            )
        }
    }
}
