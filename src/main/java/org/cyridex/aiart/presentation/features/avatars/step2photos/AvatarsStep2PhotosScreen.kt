/*
 * Renders the second step of avatar creation: a scrolling page of good and bad example photos,
 * explanation blocks, a terms agreement checkbox, and a select-photos button pinned over the
 * bottom edge. AvatarsStep2PhotosScreen collects the PhotosContent from AvatarsStep2ViewModel and
 * passes it, along with the view model's handlers, to the private AvatarsStep2Photos, which builds
 * the layout. Its only local UI state is kept in remembered values: the agreement flag, the
 * measured height of the examples row, and the scroll position. Taps on highlighted spans inside
 * annotated text are matched by character offset and routed back to the view model callbacks.
 * DescriptionBox draws the repeated icon, title and description block, and the preview supplies
 * fixed content with empty callbacks.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.clickable_text.ClickableTextRipple
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Stateless apart from remembered UI values: every user action leaves through one of the five
 * callbacks, and the only gate it applies itself is that the bottom button receives the agreement
 * flag as its enabled state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AvatarsStep2Photos(
    content: PhotosContent,
    onBackPressed: () -> Unit,
    onSelectedContentClicked: () -> Unit,
    onAdditionalInformationClicked: () -> Unit,
    onTermsOfUseClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    // The outer Box stacks two layers: the scrolling column fills it, and the button box drawn
    // later is aligned to the bottom and overlaps the column's end.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Starts unchecked on each new composition and is read by both the checkbox Crossfade and
        // the bottom AccentButton, so toggling one recomposes both.
        var isAgree by remember {
            mutableStateOf(false)
        }
        // Overscroll effect is disabled for the scrolling content
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState()),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = ArtaTheme.dimens.mediumMargin),
                ) {
                    BackButton(onClick = onBackPressed)
                    TextUiCompose(
                        text = R.string.avatar_step_2.toTextUi(),
                        modifier = Modifier.padding(
                            start = ArtaTheme.dimens.mediumMargin,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                        textAlign = TextAlign.Center,
                        style = ArtaTheme.typography.roboto20Bold,
                    )
                }
                TextUiCompose(
                    text = R.string.avatar_step_2_title.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )
                Spacer(modifier = Modifier.height(height = ArtaTheme.dimens.mediumMargin))

                // Holds the measured height of the examples row in dp; it is 0.dp on the first
                // frame, so the divider is invisible until onSizeChanged reports a size and
                // triggers a recomposition.
                var heightDivider by remember {
                    mutableStateOf(0.dp)
                }
                val density = LocalDensity.current
                Box(
                    modifier = Modifier
                        .onSizeChanged {
                            // onSizeChanged reports whole pixels, so the height is converted with
                            // the current density; for example 300 px at density 2.0 becomes
                            // 150.dp.
                            heightDivider = with(density) { it.height.toDp() }
                        },
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Good example
                        Image(
                            painter = painterResource(id = content.goodExampleVar1),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.Crop,
                        )

                        // Variant 2
                        Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin))
                        Image(
                            painter = painterResource(id = content.goodExampleVar2),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.Crop,
                        )

                        // Together with the spacers on either side, this makes the gap between the
                        // two groups mediumMargin + 1.dp + mediumMargin. The padding and the image
                        // weights are symmetric, so the 1.dp spacer sits exactly at the row's
                        // horizontal centre, which is where the centre-aligned 1.dp divider is
                        // drawn.
                        Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin))
                        Spacer(modifier = Modifier.width(width = 1.dp))

                        // Bad example
                        Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin))
                        Image(
                            painter = painterResource(id = content.badExampleVar1),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.Crop,
                        )

                        Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin))
                        Image(
                            painter = painterResource(id = content.badExampleVar2),
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Vertical divider between good and bad examples, as tall as the examples row
                    Box(
                        modifier = Modifier
                            .height(heightDivider)
                            .align(Alignment.Center)
                            .width(1.dp)
                            .background(ArtaTheme.colors.text.copy(alpha = 0.5f)),
                    )
                }
                // The first two explanation blocks use the shared DescriptionBox; the third block
                // below repeats the same layout inline because its description needs clickable
                // spans.
                DescriptionBox(
                    iconId = content.title1Icon,
                    title = content.title1,
                    desc = content.desc1,
                )
                DescriptionBox(
                    iconId = content.title2Icon,
                    title = content.title2,
                    desc = content.desc2,
                )
                Column(
                    modifier = Modifier.padding(
                        horizontal = ArtaTheme.dimens.bigMargin,
                        vertical = ArtaTheme.dimens.smallMargin,
                    ),
                ) {
                    Row {
                        Image(
                            painter = painterResource(id = content.title3Icon),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.smallMargin))
                        TextUiCompose(
                            text = content.title3,
                            color = ArtaTheme.colors.accentText,
                            style = ArtaTheme.typography.roboto17Bold,
                        )
                    }
                    Spacer(modifier = Modifier.height(height = ArtaTheme.dimens.smallMargin))
                    // The description is first appended in full; each configured link string is
                    // then located in it so that the span can be annotated and styled in place.
                    val annotated = buildAnnotatedString {
                        val descText = stringResource(content.desc3.text)
                        append(descText)

                        content.desc3.links.forEach { link ->
                            val inlineLink = stringResource(link)
                            // If the link string is not found in descText, indexOf returns -1.
                            // Like the agree and about-photos texts below, such a link is skipped,
                            // so that part stays unstyled and not clickable.
                            val start = descText.indexOf(inlineLink)
                            // end is computed even when start is -1, but it is used only inside
                            // the check below, so a missing link never produces an invalid range.
                            val end = start + inlineLink.length

                            if (start != -1) {
                                // The annotation uses the link text as both tag and value; the
                                // click handler below only checks whether any annotation exists at
                                // the tapped offset, so the values are not read back.
                                addStringAnnotation(
                                    tag = inlineLink,
                                    annotation = inlineLink,
                                    start = start,
                                    end = end,
                                )

                                addStyle(
                                    style = SpanStyle(
                                        color = ArtaTheme.colors.tint,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                    start = start,
                                    end = start + inlineLink.length,
                                )
                            }
                        }
                    }
                    // Any tap that lands inside any annotated range calls the same
                    // onAdditionalInformationClicked callback. With two links in desc3.links,
                    // either one triggers it, while a tap on plain text does nothing.
                    ClickableTextRipple(
                        text = annotated,
                        onClick = { offset ->
                            annotated
                                .getStringAnnotations(offset, offset)
                                .isNotEmpty().let { isLinkClicked ->
                                    if (isLinkClicked) {
                                        onAdditionalInformationClicked()
                                    }
                                }
                        },
                    )
                }
                Row(
                    modifier = Modifier.padding(
                        horizontal = ArtaTheme.dimens.bigMargin,
                        vertical = ArtaTheme.dimens.mediumMargin,
                    ),
                ) {
                    // The promise icon is tinted with the theme text colour, unlike the
                    // explanation icons, which are drawn with their own colours.
                    Image(
                        painter = painterResource(id = R.drawable.ic_promise),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = ArtaTheme.colors.text),
                    )
                    Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.mediumMargin))
                    // Only the first occurrence of the highlight phrase is bolded, and no
                    // annotation is added, because this text is rendered by TextUiCompose and is
                    // not clickable.
                    val aboutText = buildAnnotatedString {
                        val termsOfUseText = stringResource(R.string.avatar_step_2_messege_about_photos)
                        append(termsOfUseText)
                        val btnText = stringResource(R.string.avatar_step_2_messege_about_photos_highlight)
                        // If the highlight string is missing from the message, for example through
                        // a translation mismatch, the message is shown with no emphasis rather
                        // than failing.
                        val aboutPhotoIndex = termsOfUseText.indexOf(string = btnText)
                        if (aboutPhotoIndex != -1) {
                            addStyle(
                                style = SpanStyle(
                                    color = ArtaTheme.colors.accentText,
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = aboutPhotoIndex,
                                end = aboutPhotoIndex + btnText.length,
                            )
                        }
                    }
                    TextUiCompose(
                        text = aboutText.toTextUi(),
                        style = ArtaTheme.typography.roboto13Regular,
                    )
                }
                Row(
                    modifier = Modifier.padding(
                        horizontal = ArtaTheme.dimens.largeMargin,
                        vertical = ArtaTheme.dimens.mediumMargin,
                    ),
                ) {
                    // The clickable modifier on the Crossfade handles the toggle, and the Checkbox
                    // gets onCheckedChange = null, so it only displays the state; Crossfade
                    // animates between the checked and unchecked renderings whenever isAgree
                    // flips.
                    Crossfade(
                        targetState = isAgree,
                        modifier = Modifier
                            .clickable { isAgree = !isAgree },
                        label = "crossfade_avatar_radio_btn",
                    ) { isChecked ->
                        Checkbox(isChecked, onCheckedChange = null)
                    }
                    Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.smallMargin))
                    // The order of this list matters: the click handler treats index 0 as the
                    // terms of use and index 1 as the privacy policy.
                    val listBtnText = listOf(
                        stringResource(R.string.avatar_step_2_agree_highlight_term),
                        stringResource(R.string.avatar_step_2_agree_highlight_privacy),
                    )
                    // Both phrases are looked up in the same agreement sentence, and each found
                    // phrase gets an annotation whose value is the phrase itself, which the click
                    // handler compares against listBtnText.
                    val agreeText = buildAnnotatedString {
                        val agree = stringResource(R.string.avatar_step_2_agree)
                        append(agree)
                        listBtnText.forEach { btnText ->
                            val btnIndexStart = agree.indexOf(btnText)
                            if (btnIndexStart != -1) {
                                addStringAnnotation(
                                    tag = btnText,
                                    annotation = btnText,
                                    start = btnIndexStart,
                                    end = btnIndexStart + btnText.length,
                                )
                                addStyle(
                                    style = SpanStyle(
                                        color = ArtaTheme.colors.tint,
                                    ),
                                    start = btnIndexStart,
                                    end = btnIndexStart + btnText.length,
                                )
                            }
                        }
                    }
                    // Turning off the font padding keeps the bold text's line box tight, which
                    // helps it line up vertically with the checkbox beside it.
                    ClickableTextRipple(
                        text = agreeText,
                        color = ArtaTheme.colors.accentText30,
                        style = ArtaTheme.typography.roboto13Bold.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                        onClick = { position ->
                            val clickedItem = agreeText.getStringAnnotations(
                                position,
                                position,
                            ).firstOrNull()
                            if (clickedItem != null) {
                                if (clickedItem.item == listBtnText[0]) {
                                    onTermsOfUseClicked()
                                }
                                if (clickedItem.item == listBtnText[1]) {
                                    onPrivacyPolicyClicked()
                                }
                            }
                        },
                    )
                }
                // Adds empty space at the end of the scrolling column, so that the last row can
                // scroll above the button box that overlaps the bottom of the screen.
                Spacer(
                    modifier = Modifier.height(
                        height = ArtaTheme.dimens.defaultButtonBottomSecondPadding,
                    ),
                )
            }
        }
        // Drawn after the scrolling column, so it sits on top of it; the vertical gradient
        // background fades the content scrolling underneath it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                .padding(all = ArtaTheme.dimens.mediumMargin),
        ) {
            // The agreement flag is passed as enabled, so while the checkbox is unchecked the
            // button is shown as disabled, and the click handler below is the only way
            // onSelectedContentClicked is reached from this screen.
            AccentButton(
                modifier = Modifier
                    .height(height = ArtaTheme.dimens.defaultAccentButtonHeight),
                mainText = R.string.avatar_step_2_btn_select_photos.toTextUi(),
                enabled = isAgree,
            ) {
                onSelectedContentClicked()
            }
        }
    }
}

/**
 * Public entry point for this step. It connects view model state and events to the stateless
 * layout, so the layout can also be previewed without a view model.
 */
@Composable
fun AvatarsStep2PhotosScreen(
    viewModel: AvatarsStep2ViewModel,
) {
    // collectAsStateWithLifecycle collects the view model's StateFlow only while the lifecycle is
    // at least STARTED, so the screen always reflects the flow's latest value, including the one
    // present at first composition.
    val photosContent by viewModel.photosContent.collectAsStateWithLifecycle()
    AvatarsStep2Photos(
        content = photosContent,
        onBackPressed = {
            viewModel.onBackPressed()
        },
        onSelectedContentClicked = viewModel::onSelectedContentClicked,
        onAdditionalInformationClicked = viewModel::onAdditionalInformationClicked,
        onTermsOfUseClicked = viewModel::onTermsOfUseClicked,
        onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
    )
}

/**
 * The preview wraps the layout in ArtaTheme because every colour, dimension and text style here is
 * read from it, and it supplies the fixed PEOPLE content.
 */
@Preview
@Composable
private fun AvatarsStep2PhotosScreenPreview() {
    ArtaTheme {
        AvatarsStep2Photos(
            content = PhotosContent.PEOPLE,
            onBackPressed = {},
            onSelectedContentClicked = {},
            onAdditionalInformationClicked = {},
            onTermsOfUseClicked = {},
            onPrivacyPolicyClicked = {},
        )
    }
}

/**
 * Draws one explanation block: a row with the icon and an accent-coloured title, a small gap, then
 * the regular description. The padding matches the inline third block, so all three line up.
 */
@Composable
private fun DescriptionBox(
    iconId: Int,
    title: TextUi,
    desc: TextUi,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = ArtaTheme.dimens.bigMargin,
            vertical = ArtaTheme.dimens.smallMargin,
        ),
    ) {
        Row {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the title text beside it.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(width = ArtaTheme.dimens.smallMargin))
            TextUiCompose(
                text = title,
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto17Bold,
            )
        }
        Spacer(modifier = Modifier.height(height = ArtaTheme.dimens.smallMargin))
        TextUiCompose(
            text = desc,
            style = ArtaTheme.typography.roboto13Regular,
        )
    }
}
