/*
 * Builds the chat-based image generation screen in Jetpack Compose from three view models:
 * ChatGenerationViewModel supplies ad-loading dialog state, ChatMessagesViewModel owns the message
 * list, favorites, saving and the generate button's look, and ChatPanelViewModel owns the
 * split-panel layout, the generate button's enabled flag and the image loader. Each StateFlow is
 * collected once in GenerationChatScreen and handed down as a State, so children recompose on
 * change while user actions go back through view model callbacks. panelState is shared by
 * SplitPanels, ChatOptionsPanel and BottomButtons, so a change from either the drag panels or the
 * Advanced button reaches all three. A separate ToolBar composable has a preview.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.Chat
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.ChatOptionsPanel
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.SplitPanels
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatGenerationViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatMessagesViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatPanelViewModel
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.ToolbarButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.BtnStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.LocalStyleImageLoader
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Screen root: a toolbar and the split chat/options panels fill a column, with the bottom buttons
 * and two dialogs drawn over them in the same Box.
 */
@Composable
fun GenerationChatScreen(
    vmGenerate: ChatGenerationViewModel,
    vmMessages: ChatMessagesViewModel,
    vmPanel: ChatPanelViewModel,
) {
    // Both states are passed as-is to the dialogs at the end, which read them for visibility.
    val adsLoadingState = vmGenerate.adsLoadingState.collectAsState()
    val savingState = vmMessages.savingState.collectAsState()
    // The list state is created here rather than inside Chat so the scroll effect below and Chat
    // drive the same list.
    val listState = rememberLazyListState()
    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves; each emission jumps, without animation, to item index 0.
    LaunchedEffect(Unit) {
        vmMessages.scrollToDownFlow.collect {
            listState.scrollToItem(index = 0)
        }
    }

    val panelState = vmPanel.panelState.collectAsState()
    val oldPanelState = vmPanel.oldPanelState.collectAsState()
    val btnFavoritesState = vmMessages.btnFavoritesState.collectAsState()

    // Any descendant that reads LocalStyleImageLoader, such as the options panel content, gets the
    // loader from vmPanel without it being passed as a parameter.
    CompositionLocalProvider(
        LocalStyleImageLoader provides vmPanel.getImageLoader(),
    ) {
        Column(
            modifier = Modifier
                .background(ArtaTheme.colors.background)
                .fillMaxSize()
                .statusBarsPadding(),
        ) {
            // weight(1f) gives this Box all height left in the column, and the Box lets
            // BottomButtons and the dialogs overlay the panels.
            Box(Modifier.weight(1f)) {
                Column(Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(Brush.verticalGradient(ArtaTheme.gradients.toolbar))
                            .padding(
                                start = ArtaTheme.dimens.bigMargin,
                                top = ArtaTheme.dimens.mediumMargin,
                                end = 20.dp,
                                bottom = ArtaTheme.dimens.smallMargin,
                            ),
                    ) {
                        TextUiCompose(
                            text = stringResource(R.string.bottom_navigation_tab_generate).toTextUi(),
                            modifier = Modifier
                                .weight(1f)
                                .align(Alignment.CenterVertically),
                            style = ArtaTheme.typography.roboto28Bold.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )

                        // Clicks on the modifier are accepted only while btnFavoritesState is
                        // true; since padding comes after clickable, the 4dp padding is inside the
                        // touch area.
                        ToolbarButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable(enabled = btnFavoritesState.value) {
                                    vmMessages.onFavoritesClicked()
                                }
                                .padding(4.dp),
                            iconResId = R.drawable.ic_favorites,
                            enabledState = btnFavoritesState,
                            onClick = {
                                vmMessages.onFavoritesClicked()
                            },
                        )
                    }

                    // SplitPanels gets both the current and the previous panel state and reports
                    // changes to each through vmPanel; the restore height lives on vmPanel and is
                    // read and written through the two restore parameters.
                    SplitPanels(
                        modifier = Modifier.fillMaxSize(),
                        panelState = panelState,
                        oldPanelState = oldPanelState,
                        8,
                        onPanelStateUpdate = { vmPanel.onPanelStateUpdate(it) },
                        onOldPanelStateUpdate = {
                            vmPanel.onOldPanelStateUpdate(it)
                        },
                        restoreStartHeightBottom = vmPanel.restoreStartHeightBottom,
                        onRestoreStartHeightBottom = {
                            vmPanel.restoreStartHeightBottom = it
                        },
                        chat = {
                            Chat(vmMessages, listState)
                        },
                        options = {
                            ChatOptionsPanel(vmPanel, panelState)
                        },
                    )
                }

                // The Advanced button writes through the same vmPanel.onPanelStateUpdate that
                // SplitPanels uses, so both controls change one shared panel state.
                BottomButtons(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = ArtaTheme.dimens.bigMargin)
                        .padding(bottom = ArtaTheme.dimens.bigMargin),
                    panelState = panelState,
                    btnGenerateState = vmMessages.btnGenerateState.collectAsState(),
                    btnGenerateIsEnabled = vmPanel.btnGenerateEnabledState.collectAsState(),
                    onBtnGenerateClick = { vmPanel.onBtnGenerateClicked() },
                    onBtnAdvancedClick = { vmPanel.onPanelStateUpdate(it) },
                )

                DialogAdsLoading(visibleDialogState = adsLoadingState)

                // When the saved animation finishes, the view model is told through
                // onAnimationSavingComplete.
                DialogComplete(
                    visibleDialogState = savingState,
                    text = R.string.common_ui_saved.toTextUi(),
                    onAnimationComplete = {
                        vmMessages.onAnimationSavingComplete()
                    },
                )
            }
        }
    }
}

/**
 * Lays out two equal-width 44dp buttons, Advanced and Generate, separated by a medium-margin
 * spacer.
 */
@Composable
private fun BottomButtons(
    modifier: Modifier,
    panelState: State<PanelState>,
    btnGenerateState: State<BtnStateUi>,
    btnGenerateIsEnabled: State<Boolean>,
    onBtnGenerateClick: () -> Unit,
    onBtnAdvancedClick: (PanelState) -> Unit,
) {
    Row(
        modifier = modifier,
    ) {
        // Advanced toggles the panel: SHOW_SECOND_PART becomes SHOW_FIRST_PART, and any other
        // value becomes SHOW_SECOND_PART.
        NormalButton(
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            onClick = {
                val newState =
                    if (panelState.value == PanelState.SHOW_SECOND_PART) {
                        PanelState.SHOW_FIRST_PART
                    } else {
                        PanelState.SHOW_SECOND_PART
                    }
                onBtnAdvancedClick(newState)
            },
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextUiCompose(
                    modifier = Modifier
                        .padding(start = ArtaTheme.dimens.smallMargin),
                    text = R.string.btn_advanced.toTextUi(),
                    color = ArtaTheme.colors.tint,
                )
                // The chevron follows the same check as the toggle: rotated 90 degrees while
                // SHOW_SECOND_PART is shown and 270 degrees otherwise.
                Image(
                    painterResource(R.drawable.ic_see_all_chevron),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = ArtaTheme.dimens.smallMargin)
                        .rotate(
                            if (panelState.value == PanelState.SHOW_SECOND_PART) {
                                90f
                            } else {
                                270f
                            },
                        ),
                )
            }
        }
        Spacer(Modifier.width(ArtaTheme.dimens.mediumMargin))

        // Text, icon and second line come from the messages view model's btnGenerateState, while
        // enabled comes from the panel view model.
        AccentButton(
            mainText = btnGenerateState.value.mainText,
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            icon = btnGenerateState.value.icon,
            secondText = btnGenerateState.value.secondText,
            mainTextStyle = ArtaTheme.typography.roboto15Bold,
            enabled = btnGenerateIsEnabled.value,
            onClick = onBtnGenerateClick,
        )
    }
}

/**
 * A toolbar with a title and a favorites button; in this file it is called only by ToolBarPreview.
 */
@Composable
private fun ToolBar(
    btnFavoritesState: State<Boolean>,
    onFavoritesClicked: () -> Unit = {},
) {
    // The two backgrounds stack: the solid theme color is drawn first and the normalButton linear
    // gradient is painted over it.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(ArtaTheme.colors.background)
            .background(Brush.linearGradient(ArtaTheme.gradients.normalButton)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextUiCompose(
                text = R.string.chat_title.toTextUi(),
                modifier = Modifier
                    .padding(start = ArtaTheme.dimens.largeMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )
        }

        ToolbarButton(
            iconResId = R.drawable.ic_favorites,
            enabledState = btnFavoritesState,
            onClick = onFavoritesClicked,
        )
    }
}

/**
 * The lint check is suppressed because the preview builds its state with mutableStateOf outside
 * remember; the value is never changed here, so recreating it on recomposition has no visible
 * effect.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ToolBarPreview() {
    ToolBar(btnFavoritesState = mutableStateOf(true))
}
