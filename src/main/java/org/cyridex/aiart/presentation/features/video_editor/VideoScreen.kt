/*
 * Shows a full-screen list of the user's video jobs, with a header row and a two-column grid of
 * cards. VideoScreen reads the view model's list state and collects two one-off flows, for the
 * notification permission prompt and for dialog events, only while the screen is resumed. It then
 * hands the state, the shared video cache and the click handlers to Videos. Videos creates one
 * ExoPlayer for the whole grid and exposes it, with the cache, to nested composables through
 * composition locals. The grid is filled by the getTitle and getVideos scope extensions.
 */
package org.cyridex.aiart.presentation.features.video_editor

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.features.video_editor.compose.LocalExoPlayer
import org.cyridex.aiart.presentation.features.video_editor.compose.LocalVideoStyleExampleVideoCache
import org.cyridex.aiart.presentation.uikit.compose.disableSplitMotionEvents
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import androidx.media3.datasource.cache.SimpleCache

/**
 * Connects VideoViewModel to the stateless Videos layout. It keeps no state of its own beyond the
 * collected flows.
 */
@Composable
fun VideoScreen(
    viewModel: VideoViewModel,
    showNotificationPermissionDialog: (Boolean) -> Unit,
) {
    // The State object itself is passed down, not its current value; getVideos is the only place
    // that reads it.
    val videosState = viewModel.videosState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Starts once when this composable enters composition. repeatOnLifecycle starts the inner
    // collection each time the lifecycle reaches RESUMED and cancels it when the lifecycle drops
    // below that, so the dialog callback is never invoked while the screen is paused.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch {
                viewModel.showNotificationPermission
                    .collect(showNotificationPermissionDialog)
            }
        }
    }

    // Uses the same resume-only pattern for dialog events. SomethingFail is sent back to the view
    // model to show its dialog, and Nothing is ignored.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch {
                viewModel.dialogVideoUi
                    .collect { ui ->
                        when (ui) {
                            DialogVideosUi.SomethingFail -> viewModel.onShowSomethingFailDialog()
                            DialogVideosUi.Nothing -> {}
                        }
                    }
            }
        }
    }

    // getVideoCache is called again on every recomposition of VideoScreen. Its result reaches the
    // cards only through LocalVideoStyleExampleVideoCache.
    Videos(
        videoState = videosState,
        videoStyleExampleVideoCache = viewModel.getVideoCache(),
        onBaskPressed = viewModel::onBackPressed,
        onVideoCardClick = viewModel::onVideoCardClick,
    )
}

/**
 * Lays out the header and grid and owns the lifecycle of the shared player. The default no-op
 * lambdas let the layout be built without a view model.
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnsafeOptInUsageError")
@Composable
internal fun Videos(
    videoState: State<VideoStateUi>,
    videoStyleExampleVideoCache: SimpleCache,
    onBaskPressed: () -> Unit = {},
    onVideoCardClick: (Int) -> Unit = { },
) {
    val tileGridState = rememberLazyGridState()
    val context = LocalContext.current
    // No player is created in preview/inspection mode
    val commonExoPlayer = if (LocalInspectionMode.current) {
        null
    } else remember {
        // remember has no keys, so one player lives for as long as Videos stays in composition. It
        // is built with the context captured on the first composition.
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Scales the video to fill the view, cropping whatever overflows, and
                // REPEAT_MODE_ONE loops the current item without stopping.
                setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                repeatMode = Player.REPEAT_MODE_ONE
            }
    }

    // Pairs with the remember above and releases the player when Videos leaves composition. In
    // inspection mode the player is null, so the safe call skips the release.
    DisposableEffect(Unit) {
        onDispose {
            commonExoPlayer?.release()
        }
    }

    // The status and navigation bar paddings keep the header and grid clear of the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ArtaTheme.colors.background)
            .disableSplitMotionEvents()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                    .background(color = ArtaTheme.colors.background),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header's back control uses a cross icon and calls onBaskPressed.
                BackButton(
                    iconPainter = painterResource(id = R.drawable.ic_cross),
                    onClick = onBaskPressed,
                )
                TextUiCompose(
                    text = toTextUi(resourceId = R.string.header_button_transform_video),
                    modifier = Modifier
                        .padding(start = ArtaTheme.dimens.mediumMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )
            }

            // Every card composed inside this block reads the shared player and cache from these
            // locals. Readers must allow for a null player, since one is never created in preview.
            CompositionLocalProvider(
                // Disables the overscroll effect of the grid
                LocalOverscrollConfiguration provides null,
                LocalExoPlayer provides commonExoPlayer,
                LocalVideoStyleExampleVideoCache provides videoStyleExampleVideoCache,
            ) {
                // With two fixed columns, a title plus three videos lay out as a title row, then
                // video 0 and 1, then video 2 alone.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(count = 2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                    state = tileGridState,
                    contentPadding = PaddingValues(
                        bottom = ArtaTheme.dimens.defaultButtonBottomSecondPadding
                    )
                ) {
                    // The order of these two calls sets the order of items: the title always comes
                    // first, then the videos or a placeholder.
                    getTitle(
                        title = toTextUi(R.string.videos_my_videos),
                    )
                    getVideos(
                        featuredState = videoState,
                        onVideoCardClick = onVideoCardClick,
                    )
                }
            }
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun VideoScreenPreview() {
    ArtaTheme {

    }
}

/**
 * Draws a single grid cell, which looks different depending on the card's subtype.
 */
@Composable
private fun VideoCard(
    ui: VideoCardUi,
    onVideoCardClick: (Int) -> Unit,
) {
    // Only Downloaded cards respond to taps, and a tap passes the card's id to onVideoCardClick.
    // InProgress cards and any other subtype have the click disabled.
    val clickable = ui is VideoCardUi.Downloaded


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ArtaTheme.dimens.smallMargin)
            .clip(ArtaTheme.shapes.corner16)
            .clickable(
                enabled = clickable
            ) {
                onVideoCardClick.invoke(ui.id)
            }
    ) {
        when (ui) {
            is VideoCardUi.InProgress -> {
                // Box stacks its children, so the text column below is drawn on top of this
                // cropped background image.
                Image(
                    painter = painterResource(id = R.drawable.bg_video_progress_load),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth(),
                )
                // Shows the name, the estimated time and the request id, with smallMargin spacing
                // between the lines.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = ArtaTheme.dimens.smallMargin,
                            vertical = ArtaTheme.dimens.mediumMargin,
                        ),
                ) {
                    TextUiCompose(
                        text = ui.name,
                        color = ArtaTheme.colors.accentText,
                        style = ArtaTheme.typography.roboto15Bold,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
                    TextUiCompose(
                        text = ui.estimateTime,
                        color = ArtaTheme.colors.accentText,
                        style = ArtaTheme.typography.roboto15Bold,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
                    TextUiCompose(
                        text = ui.requestId,
                        color = ArtaTheme.colors.accentText,
                        style = ArtaTheme.typography.roboto13Regular,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            is VideoCardUi.Downloaded -> {

                // A downloaded card shows only its preview image, cropped to the card width.
                ImageUiCompose(
                    image = ui.previewVideo,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            else -> {}
        }
    }
}

/**
 * Adds one header item that spans every column, because maxLineSpan is 2 here. Grid keys must be
 * unique; since this key is a String, it cannot collide with the Int ids used by getVideos.
 */
internal fun LazyGridScope.getTitle(
    title: TextUi
) {
    item(
        span = { GridItemSpan(maxLineSpan) },
        contentType = { "title" },
        key = title.toString(),
    ) {
        TextUiCompose(
            text = title,
            color = ArtaTheme.colors.accentText,
            modifier = Modifier
                .padding(horizontal = ArtaTheme.dimens.smallMargin)
                .padding(
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.smallMargin,
                ),
            style = ArtaTheme.typography.roboto15Bold,
        )
    }
}

/**
 * Adds the video cards when the state holds a non-empty list. It reads featuredState.value once,
 * so the card count and the key lambda both work against the same snapshot.
 */
internal fun LazyGridScope.getVideos(
    featuredState: State<VideoStateUi>,
    onVideoCardClick: (Int) -> Unit,
) {
    // The when has only an else branch, so the whole choice rests on the type and emptiness check
    // inside it.
    when (val value = featuredState.value) {
        else -> {
            if (value is VideoStateUi.Videos && value.videos.isNotEmpty()) {
                // Each card is keyed by its id, so ids must be unique within the list. Keys let
                // the grid keep each card's state attached to it when the list reorders.
                items(
                    count = value.videos.size,
                    contentType = { "videos" },
                    key = { value.videos[it].id }
                ) { index ->
                    val video = value.videos[index]
                    VideoCard(
                        ui = video,
                        onVideoCardClick = onVideoCardClick,
                    )
                }
            } else item(
                span = { GridItemSpan(maxLineSpan) }) {

            }
        }
    }
}
