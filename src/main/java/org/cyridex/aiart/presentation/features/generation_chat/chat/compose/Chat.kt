/*
 * Shows the generation chat as a reversed lazy list with one row per message, and works out the
 * list's scroll edges. Chat collects the view model's messages flow into State and passes it, with
 * the view model's handlers, to ChatInner. ChatInner picks a row composable for each MessageUi
 * subtype. ChatPreview feeds ChatInner a fixed list. rememberScrollContext reads the LazyListState
 * it is given, so its flags describe the chat only when the caller passes that same state object
 * to Chat.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.Messages
import org.cyridex.aiart.presentation.features.generation_chat.chat.ScrollContext
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.GenerationProgressRow
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.GenerationRequestRow
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.GenerationResultRow
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.SomeErrorRow
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.SomeErrorRowWithAction
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.SomeTextRow
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.buildResultByPreview
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatMessagesViewModel
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun Chat(
    viewModel: ChatMessagesViewModel,
    listState: LazyListState,
) {
    // collectAsState keeps the flow subscribed while Chat stays in composition, and each new
    // Messages value recomposes ChatInner; the handlers are the view model's own methods passed
    // through unchanged.
    ChatInner(
        listState = listState,
        messagesState = viewModel.messages.collectAsState(),
        onMessageExpandedChange = viewModel::onMessageExpandedChange,
        onBtnReuseClicked = viewModel::onBtnReuseClicked,
        onBtnSfwRetryClicked = viewModel::onBtnSfwRetryClicked,
        onBtnSaveClicked = viewModel::onBtnSaveClicked,
        onItemClick = viewModel::onItemImageClicked,
    )
}

@Composable
private fun ChatInner(
    listState: LazyListState,
    messagesState: State<Messages>,
    onMessageExpandedChange: (id: Long) -> Unit,
    onBtnReuseClicked: (id: Long) -> Unit,
    onBtnSfwRetryClicked: (id: Long) -> Unit,
    onBtnSaveClicked: (resultId: Long) -> Unit,
    onItemClick: (messageId: Long, resultIndex: String, fakeStatus: MessageUi.GenerationResult.Image.FakeStatus) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the list all of the column's remaining height. With reverseLayout, item
        // index 0 is drawn at the visual bottom, and listState indices count upward from there.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(
                top = ArtaTheme.dimens.bigMargin,
                bottom = ArtaTheme.dimens.bigMargin
            ),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
        ) {
            // Reading the state's value inside the list content means a new Messages emission
            // rebuilds the item set.
            val items = messagesState.value.items

            // Each subtype gets its own row and only the callbacks that row uses; for example,
            // only ErrorWithAction receives the SFW-retry handler. The else branch draws nothing
            // for any other MessageUi subtype.
            items(items) { item ->
                when (item) {
                    is MessageUi.Text -> SomeTextRow(item)

                    is MessageUi.Error -> SomeErrorRow(item)

                    is MessageUi.ErrorWithAction -> SomeErrorRowWithAction(
                        item = item,
                        onAction = onBtnSfwRetryClicked
                    )

                    is MessageUi.GenerationRequest -> GenerationRequestRow(
                        item = item,
                        onBtnReuseClicked = onBtnReuseClicked,
                        onExpandedChange = onMessageExpandedChange
                    )

                    is MessageUi.GenerationProgress -> GenerationProgressRow(item)

                    is MessageUi.GenerationResult -> GenerationResultRow(
                        item = item,
                        onBtnSaveClicked = onBtnSaveClicked,
                        onItemClick = onItemClick,
                    )

                    else -> {}
                }
            }
        }
    }
}

/**
 * The preview builds its state with mutableStateOf and no remember, so the lint check is
 * suppressed; the list is rebuilt on every preview composition anyway.
 */
@SuppressLint("UnrememberedMutableState")
@ChatPreviewFull
@Composable
private fun ChatPreview() {
    // One message of each row type is listed, with ids 0 to 5; because of the reversed layout, the
    // Text message with id 0 appears at the bottom.
    ChatInner(
        listState = rememberLazyListState(),
        messagesState = Messages(
            listOf(
                MessageUi.Text(
                    id = 0,
                    text = toTextUi("MessageUi.Text")
                ),
                MessageUi.GenerationRequest(
                    id = 1,
                    positivePrompt = "GenerationRequest Text GenerationRequest Text GenerationRequest Text",
                    inputImage = R.drawable.img_placeholder.toImageUiPreview(),
                ),
                MessageUi.GenerationProgress(
                    id = 2,
                    startTimestamp = 0,
                    params = MessageUi.GenerationProgress.Params.SHORT,
                    numberOfResults = 3,
                ),
                buildResultByPreview(
                    id = 3,
                    fakeStatus = MessageUi.GenerationResult.Image.FakeStatus.LOCKED
                ),
                MessageUi.Error(
                    id = 4,
                    text = toTextUi("MessageUi.Error")
                ),
                MessageUi.ErrorWithAction(
                    id = 5,
                    text = toTextUi("MessageUi.ErrorWithAction MessageUi.ErrorWithAction"),
                    btnIcon = R.drawable.ic_reuse_24,
                    btnText = toTextUi(R.string.btn_sfw_retry),
                )
            )
        ).let { mutableStateOf(it) },
        onMessageExpandedChange = {},
        onBtnSfwRetryClicked = {},
        onBtnSaveClicked = {},
        onBtnReuseClicked = {},
        onItemClick = { _, _, _ -> },
    )
}

/**
 * This is true as soon as index 0 is the first visible item, even when it is partly scrolled off;
 * for example, index 0 with a scroll offset of 40 px still counts.
 */
fun LazyListState.isFirstItemVisible(): Boolean = firstVisibleItemIndex == 0

@Suppress("MagicNumber")
fun LazyListState.isLastItemVisible(): Boolean {
    // The last entry in visibleItemsInfo is the highest visible index, or null when nothing is
    // laid out.
    val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
    // With 10 items, the last visible index 9 equals 10 − 1, so the result is true. With an empty
    // list, null is compared with −1, so the result is false.
    return (lastItem?.index == layoutInfo.totalItemsCount - 1)
}

@Composable
fun rememberScrollContext(
    listState: LazyListState
): ScrollContext {
    // remember has no key, so the derived state keeps reading the first listState it captured;
    // callers must keep passing the same instance.
    val scrollContext = remember {
        // derivedStateOf reads firstVisibleItemIndex and layoutInfo as snapshot state, so it
        // recomputes after each scroll or layout change instead of on every recomposition of the
        // caller.
        derivedStateOf {
            ScrollContext(
                isTop = listState.isFirstItemVisible(),
                isBottom = listState.isLastItemVisible(),
            )
        }
    }
    // Reading value here subscribes the calling composable to the derived state, so it recomposes
    // when the derived ScrollContext changes.
    return scrollContext.value
}
