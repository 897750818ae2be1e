/*
 * Renders the third avatar step: a header with a back button and a title, a scrolling column with
 * an auto-scrolling two-row grid of promo image groups and three description texts, and a pay
 * button pinned to the bottom. The public composable collects the view model's promo group and
 * price state flows as lifecycle-aware State. It hands them, with the back and pay handlers, to a
 * private stateless composable. That composable passes the group State straight to the grid and
 * reads the price only where the button label is built. Each promo group is drawn as a 2x2 block
 * of cropped 80dp images.
 */
package org.cyridex.aiart.presentation.features.avatars.step3pay

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.random.Random
import org.cyridex.aiart.presentation.features.avatars.PromoGroupUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.autoscrolling.AutoScrollingLazyHorizontalGrid
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Entry point bound to the view model. collectAsStateWithLifecycle collects only while the
 * lifecycle is at least STARTED and keeps the last value otherwise, so the screen shows the latest
 * groups and price when it returns to the foreground.
 */
@Composable
fun AvatarsStep3PayScreen(viewModel: AvatarsStep3ViewModel) {
    AvatarsStep3PayScreen(
        promoGroupsState = viewModel.promoGroupsUi.collectAsStateWithLifecycle(),
        priceUpdateState = viewModel.priceUpdates.collectAsStateWithLifecycle(),
        onBackButton = viewModel::onBackPressed,
        onContinue = viewModel::onBtnPayClicked,
    )
}

/**
 * Takes State holders instead of plain values so the grid can read the list itself and the price
 * is read only inside the button box. The no-op handler defaults let the preview call it with just
 * the two states.
 */
@Composable
private fun AvatarsStep3PayScreen(
    promoGroupsState: State<List<PromoGroupUi>>,
    priceUpdateState: State<PriceUi>,
    onBackButton: () -> Unit = {},
    onContinue: () -> Unit = {},
) {
    val theme = ArtaTheme

    // The outer Box stacks the bottom button box over the content column, because the button box
    // is declared later and is aligned to the bottom. Both children sit inside the status and
    // navigation bar insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = theme.dimens.mediumMargin),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(onClick = onBackButton)
                TextUiCompose(
                    text = R.string.avatar_step_3.toTextUi(),
                    style = theme.typography.roboto20Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = theme.dimens.mediumMargin),
                )
            }

            // Fills the space left under the header row, so the scrollable column below is bounded
            // to that area.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Only this column scrolls; the header row above stays fixed while the user
                // scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .verticalScroll(rememberScrollState()),
                ) {
                    TextUiCompose(
                        text = R.string.avatar_step_3_title.toTextUi(),
                        style = theme.typography.roboto20Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )

                    Spacer(modifier = Modifier.height(theme.dimens.mediumMargin))

                    // The fixed 344dp height fits exactly two rows of group blocks. Each block is
                    // 166dp tall, from 80dp plus 6dp plus 80dp, and the row spacing adds 12dp: 166
                    // + 12 + 166 = 344.
                    AutoScrollingLazyHorizontalGrid(
                        promoGroupsState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(344.dp),
                        rows = 2,
                        horizontalSpacing = Arrangement.spacedBy(12.dp),
                        verticalSpacing = Arrangement.spacedBy(12.dp),
                    ) { item ->
                        LazyListItem(item)
                    }

                    // This text and the two below share the same horizontal padding and centring.
                    // Only their style and colour differ, with the second and third drawn in the
                    // accent text colour.
                    TextUiCompose(
                        text = R.string.avatar_step_3_desc_1.toTextUi(),
                        style = theme.typography.roboto13Regular,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = theme.dimens.mediumMargin)
                            .padding(horizontal = theme.dimens.bigMargin),
                    )

                    TextUiCompose(
                        text = R.string.avatar_step_3_desc_2.toTextUi(),
                        style = theme.typography.roboto17Bold,
                        textAlign = TextAlign.Center,
                        color = theme.colors.accentText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = theme.dimens.mediumMargin)
                            .padding(horizontal = theme.dimens.bigMargin),
                    )

                    TextUiCompose(
                        text = R.string.avatar_step_3_desc_3.toTextUi(),
                        style = theme.typography.roboto17Regular,
                        textAlign = TextAlign.Center,
                        color = theme.colors.accentText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .padding(horizontal = theme.dimens.bigMargin),
                    )

                    // Trailing space lets the last description scroll up clear of the button box,
                    // which overlaps the bottom of this column.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(130.dp),
                    )
                }
            }
        }

        // Drawn last so it covers the scrolling content. The vertical gradient background blends
        // the overlap between the content and the button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(theme.gradients.buttonBoxBackground))
                .padding(theme.dimens.mediumMargin),
        ) {
            // The label comes from the current price text. Because the State is read here, a new
            // price value updates this button's label.
            AccentButton(
                mainText = priceUpdateState.value.text.toTextUi(),
                onClick = onContinue,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(theme.dimens.defaultAccentButtonHeight),
            )
        }
    }
}

/**
 * Builds fixed sample data for the stateless screen. The lint suppression covers creating
 * mutableStateOf without remember, since these states are only built to feed the screen once.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun AvatarsStep3PayScreenPreview() {
    // Five sample groups, each with four drawable images in the order image1 to image4. The first
    // argument comes from Random.nextInt, so it differs on every call.
    val promoGroups =
        listOf(
            PromoGroupUi(
                Random.nextInt(),
                R.drawable.img_group_1_1.toImageUiPreview(),
                R.drawable.img_group_1_2.toImageUiPreview(),
                R.drawable.img_group_1_3.toImageUiPreview(),
                R.drawable.img_group_1_4.toImageUiPreview(),
            ),
            PromoGroupUi(
                Random.nextInt(),
                R.drawable.img_group_2_1.toImageUiPreview(),
                R.drawable.img_group_2_2.toImageUiPreview(),
                R.drawable.img_group_2_3.toImageUiPreview(),
                R.drawable.img_group_2_4.toImageUiPreview(),
            ),
            PromoGroupUi(
                Random.nextInt(),
                R.drawable.img_group_3_1.toImageUiPreview(),
                R.drawable.img_group_3_2.toImageUiPreview(),
                R.drawable.img_group_3_3.toImageUiPreview(),
                R.drawable.img_group_3_4.toImageUiPreview(),
            ),
            PromoGroupUi(
                Random.nextInt(),
                R.drawable.img_group_cat_1.toImageUiPreview(),
                R.drawable.img_group_cat_2.toImageUiPreview(),
                R.drawable.img_group_cat_3.toImageUiPreview(),
                R.drawable.img_group_cat_4.toImageUiPreview(),
            ),
            PromoGroupUi(
                Random.nextInt(),
                R.drawable.img_group_dog_1.toImageUiPreview(),
                R.drawable.img_group_dog_2.toImageUiPreview(),
                R.drawable.img_group_dog_3.toImageUiPreview(),
                R.drawable.img_group_dog_4.toImageUiPreview(),
            ),
        )

    // Wraps the sample list and price in mutableStateOf to match the State parameters. The back
    // and pay handlers fall back to their no-op defaults.
    AvatarsStep3PayScreen(
        promoGroupsState = mutableStateOf(promoGroups),
        priceUpdateState = mutableStateOf(PriceUi("100$ бачей")),
    )
}

/**
 * Shows one image cropped to fill an 80dp square. The caller's modifier is applied before size, so
 * a start padding adds to the width. For example, 6dp padding gives 86dp.
 */
@Composable
private fun ImageItem(
    modifier: Modifier = Modifier,
    item: ImageUi,
) {
    ImageUiCompose(
        image = item,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(80.dp),
    )
}

/**
 * Lays out one group as a 2x2 block. Each row is 80dp plus 86dp, so 166dp wide, and the block is
 * 80dp plus 86dp, so 166dp tall. This matches the grid height above.
 */
@Composable
private fun LazyListItem(item: PromoGroupUi) {
    Column(
        modifier = Modifier.wrapContentSize(),
    ) {
        Row {
            ImageItem(
                item = item.image1,
            )

            ImageItem(
                item = item.image2,
                modifier = Modifier
                    .padding(start = 6.dp),
            )
        }

        // The 6dp top gap equals the horizontal gap between images, keeping the block square.
        Row(
            modifier = Modifier.padding(top = 6.dp),
        ) {
            ImageItem(
                item = item.image3,
            )

            ImageItem(
                item = item.image4,
                modifier = Modifier
                    .padding(start = 6.dp),
            )
        }
    }
}
