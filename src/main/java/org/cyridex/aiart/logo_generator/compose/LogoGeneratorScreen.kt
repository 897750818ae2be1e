/*
 * Builds the logo generator screen in Jetpack Compose from the view model's flows. The public
 * overload turns each flow into lifecycle-aware State and listens to the view model's one-shot
 * events to drive the icon rotation. It then hands everything to a private, stateless overload.
 * That overload lays out, top to bottom, a header, the prompt input, the style picker, the
 * generate button, and one two-column grid of the user's logos followed by the examples. The
 * preview calls the same private overload with fixed states, so it renders without a view model.
 */
package org.cyridex.aiart.logo_generator.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.imageLoader
import kotlinx.coroutines.delay
import org.cyridex.aiart.logo_generator.RandomFantasyEventUi
import org.cyridex.aiart.logo_generator.LogoLocalExampleUi
import org.cyridex.aiart.logo_generator.LogoLocalExamplesStateUi
import org.cyridex.aiart.logo_generator.LogoViewModel
import org.cyridex.aiart.logo_generator.UserLogoUi
import org.cyridex.aiart.logo_generator.UserLogosStateUi
import org.cyridex.aiart.presentation.features.logo_generator.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.GenerateBtn
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.GenerateBtnStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.input.InputRandomPrompt
import org.cyridex.aiart.presentation.uikit.compose.generation.input.model.PromptStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.LocalStyleImageLoader
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.StylesWithLabel
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StylesUi
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun LogoGeneratorScreen(viewModel: LogoViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // off-screen flow updates don't cause recomposition.
    val stylesState = viewModel.stylesState.collectAsStateWithLifecycle()
    val logoExamplesState = viewModel.logoLocalExamplesState.collectAsStateWithLifecycle()
    val userLogosState = viewModel.userLogosState.collectAsStateWithLifecycle()
    val btnGenerateState = viewModel.btnGenerateState.collectAsStateWithLifecycle()
    val inputTextState = viewModel.inputTextState.collectAsStateWithLifecycle()
    // Local UI state kept by remember across recompositions. It does not survive the screen
    // leaving composition or the activity being recreated.
    val animationRotatedState = remember { mutableStateOf(false) }

    // This runs once for the screen's time in composition and never restarts. The icon turns
    // for the duration an AnimateIcon event carries; Dismiss stops it.
    LaunchedEffect(Unit) {
        // collect runs the block for one event at a time, so the next event is not handled until
        // the delay below has finished.
        viewModel.events.collect { event ->
            animationRotatedState.value = event is RandomFantasyEventUi.AnimateIcon
            if (event is RandomFantasyEventUi.AnimateIcon) {
                delay(event.duration)
                animationRotatedState.value = false
            }
        }
    }

    // Only the rotation flag is unwrapped here; the other states are passed as State objects and
    // read inside the layout.
    LogoGeneratorScreen(
        inputTextState = inputTextState,
        stylesState = stylesState,
        logoExamplesState = logoExamplesState,
        userLogosState = userLogosState,
        btnGenerateState = btnGenerateState,
        animationRotatedState = animationRotatedState.value,
        logoImageLoader = viewModel.logoImageProvider,
        onBtnSurpriseMeClicked = { viewModel.onBtnSurpriseMeClicked() },
        onBtnGenerateClick = { viewModel.onBtnGenerateClicked() },
        onBtnBackClicked = { viewModel.onBackPressed() },
        onInputPromptClicked = { viewModel.onInputTextClicked() },
        onItemStyleClicked = viewModel::onItemStyleClicked,
        onRetryClicked = viewModel::retryLoadContent,
        onUserLogoClicked = viewModel::onUserLogoClicked,
        onLogoExampleClicked = viewModel::onLogoExampleClicked,
    )
}

@Composable
private fun LogoGeneratorScreen(
    inputTextState: State<PromptStateUi>,
    stylesState: State<StylesUi>,
    logoExamplesState: State<LogoLocalExamplesStateUi>,
    userLogosState: State<UserLogosStateUi>,
    btnGenerateState: State<GenerateBtnStateUi>,
    animationRotatedState: Boolean,
    logoImageLoader: ImageLoader,
    onBtnSurpriseMeClicked: () -> Unit = {},
    onBtnGenerateClick: () -> Unit = {},
    onInputPromptClicked: () -> Unit = {},
    onBtnBackClicked: () -> Unit = {},
    onItemStyleClicked: (String, StyleUi.PremState) -> Unit = { _, _ -> },
    onRetryClicked: () -> Unit = {},
    onUserLogoClicked: (Long) -> Unit = {},
    onLogoExampleClicked: (String) -> Unit = {},
) {
    // This value is the effect's key. The effect restarts only when the new list is not equal to
    // the previous one, so an update with the same contents does not scroll.
    val userLogos = userLogosState.value.userLogos
    val logosLazyGridState = rememberLazyGridState()
    // Scroll the grid back to the start whenever the user's logos change
    LaunchedEffect(userLogos) {
        // With an empty list there is no item 0 to scroll to, so the scroll is skipped.
        if (userLogosState.value.userLogos.isNotEmpty()) {
            logosLazyGridState.animateScrollToItem(0)
        }
    }
    // Any descendant that reads LocalStyleImageLoader gets the view model's logo loader rather
    // than the default.
    CompositionLocalProvider(LocalStyleImageLoader provides logoImageLoader) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = ArtaTheme.dimens.mediumMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(
                    iconPainter = painterResource(R.drawable.ic_cross),
                    onClick = onBtnBackClicked,
                )
                TextUiCompose(
                    text = R.string.header_button_ai_logos.toTextUi(),
                    style = ArtaTheme.typography.roboto20Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = ArtaTheme.dimens.mediumMargin),
                )
            }

            // This is the only element with an explicit top margin passed to elementPadding. The
            // others fall back to mediumMargin.
            InputRandomPrompt(
                modifier = Modifier
                    .elementPadding(top = ArtaTheme.dimens.mediumMargin)
                    .height(78.dp)
                    .fillMaxWidth(),
                value = inputTextState.value.userText,
                valueTags = inputTextState.value.tagPackPrompt,
                hint1 = R.string.logo_hint.toTextUi(),
                rotatedState = animationRotatedState,
                onInputPromptClicked = onInputPromptClicked,
                onBtnSurpriseMeClicked = onBtnSurpriseMeClicked,
            )

            // Styles state and both callbacks are passed straight through; style selection and
            // retry are handled by the view model.
            StylesWithLabel(
                modifier = Modifier.elementPadding(),
                stylesState = stylesState,
                onItemStyleClicked = onItemStyleClicked,
                onRetryClicked = onRetryClicked,
            )
            // The button draws its own full-width gradient box, so it takes no elementPadding.
            GenerateButton(
                btnState = btnGenerateState,
                onClick = onBtnGenerateClick,
            )
            // Both lists share one grid and one scroll state, so the user's logos always come
            // before the examples. Keys must be unique across the whole grid. A Long logoId never
            // equals a String previewPath, so the two sections cannot clash with each other.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                state = logosLazyGridState,
            ) {
                // Keying by logoId keeps each card's item state tied to its logo when the list
                // shifts. For example, a new logo inserted at index 0 moves the others down
                // without rebinding them.
                items(
                    items = userLogosState.value.userLogos,
                    key = { item ->
                        item.logoId
                    },
                ) {
                    UserLogoCard(
                        logo = it,
                        onUserLogoClicked = onUserLogoClicked,
                    )
                }
                // Examples are keyed by previewPath, so two examples with the same path would
                // break the grid's unique-key rule.
                items(
                    items = logoExamplesState.value.logoExamples,
                    key = { item ->
                        item.previewPath
                    },
                ) {
                    LogoExampleCard(
                        example = it,
                        onLogoExampleClicked = onLogoExampleClicked,
                    )
                }
            }
        }
    }
}

/**
 * Maps the button model to AccentButton arguments. Both variants supply mainText, but only
 * NotAvailable supplies an icon. The when expressions have no else branch, so a new GenerateBtn
 * variant must be handled here before the code compiles.
 */
@Composable
fun GenerateButton(
    btnState: State<GenerateBtnStateUi>,
    onClick: () -> Unit,
) {
    val btn = btnState.value.generateButton
    val mainText = when (btn) {
        is GenerateBtn.Available -> {
            btn.mainText
        }
        is GenerateBtn.NotAvailable -> {
            btn.mainText
        }
    }
    val icon = when (btn) {
        is GenerateBtn.Available -> {
            null
        }
        is GenerateBtn.NotAvailable -> {
            btn.icon
        }
    }
    // The vertical gradient fills the whole width behind the button. The padding inside it sets
    // the button's margin from that background.
    Box(
        modifier = Modifier
            .background(brush = Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
            .fillMaxWidth()
            .padding(ArtaTheme.dimens.mediumMargin),
        contentAlignment = Alignment.Center,
    ) {
        // enabled comes from the same model as the text and icon, so a disabled state and its
        // label always update together.
        AccentButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            mainText = mainText,
            icon = icon,
            enabled = btnState.value.generateButton.isEnabled,
            onClick = { onClick() },
        )
    }
}

/**
 * The composed block runs at composition time, which lets it read ArtaTheme.dimens. Sides always
 * get bigMargin and the bottom always gets 0. For example, elementPadding() uses mediumMargin on
 * top, while elementPadding(top = 8.dp) uses 8dp on top.
 */
fun Modifier.elementPadding(top: Dp? = null) = composed {
    padding(
        start = ArtaTheme.dimens.bigMargin,
        top = top ?: ArtaTheme.dimens.mediumMargin,
        end = ArtaTheme.dimens.bigMargin,
        bottom = 0.dp,
    )
}

/**
 * The states are created without remember. That is acceptable here because the preview never
 * changes them, and the lint annotation silences the warning for it.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun LogoGeneratorPreview() {
    val inputTextState = mutableStateOf(
        PromptStateUi(
            "positiveTextState",
            "styleText",
            "text length",
            R.color.error_text_color,
            10,
        ),
    )
    // An empty styles list shows the style section with no items.
    val stylesState = mutableStateOf(StylesUi(listOf()))
    // Three logos with distinct ids 0, 1 and 2 give the grid one and a half rows of user logos
    // before the examples.
    val userLogosState = mutableStateOf(UserLogosStateUi(listOf(UserLogoUi(0L, "logoPath"), UserLogoUi(1L, "logoPath"), UserLogoUi(2L, "logoPath"))))
    val logoExamplesState = mutableStateOf(
        LogoLocalExamplesStateUi(
            listOf(
                LogoLocalExampleUi("styleId", "previewPath", "promptString"),
                LogoLocalExampleUi("styleId", "previewPath", "promptString"),
            )
        )
    )
    // A disabled NotAvailable button previews the state that can show an icon.
    val btnGenerateState = mutableStateOf(GenerateBtnStateUi(generateButton = GenerateBtn.NotAvailable(isEnabled = false)))

    // The image loader comes from the preview context through coil's imageLoader extension; all
    // callbacks keep their empty defaults.
    LogoGeneratorScreen(
        inputTextState = inputTextState,
        stylesState = stylesState,
        logoExamplesState = logoExamplesState,
        userLogosState = userLogosState,
        btnGenerateState = btnGenerateState,
        animationRotatedState = false,
        logoImageLoader = LocalContext.current.imageLoader,
    )
}
