/*
 * Draws an incoming message with the generated images. It picks a one, two or three cell template
 * by the number of images and puts a save button after the bubble. Each cell draws one image,
 * blurred when its status is IS_BLUR, with an overlay for progress, locked or retry states. Taps
 * on cells and on save only report ids and the status to the caller.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi.GenerationResult.Image.FakeStatus
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.BubbleContainerIncoming
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.OneTemplate
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.ThreeTemplates
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.TwoTemplates
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

/**
 * Incoming bubble with the generated images in the one/two/three templates, and a save button beside
 * it. A tap on an image passes the message id, the file id and its fake status.
 */
@Composable
fun GenerationResultRow(
    item: MessageUi.GenerationResult,
    onBtnSaveClicked: (resultId: Long) -> Unit,
    onItemClick: (messageId: Long, fileId: String, fakeStatus: FakeStatus) -> Unit,
) {
    val images = item.images
    // Shared cell builder: getOrNull means an index beyond the list draws nothing instead of
    // throwing.
    val cell: @Composable BoxScope.(Int) -> Unit = { index ->
        images.getOrNull(index)?.let { image ->
            ResultImage(image) { onItemClick(item.id, image.id, image.status) }
        }
    }

    // Images from the fourth one on are never drawn: five images go to ThreeTemplates, which shows
    // only cells 0 to 2. An empty list draws an empty bubble, and its save button is disabled
    // because any on an empty list is false.
    BubbleContainerIncoming(
        contentInBubble = {
            when (images.size) {
                0 -> Unit
                1 -> OneTemplate { cell(0) }
                2 -> TwoTemplates(content0 = { cell(0) }, content1 = { cell(1) })
                else -> ThreeTemplates(content0 = { cell(0) }, content1 = { cell(1) }, content2 = { cell(2) })
            }
        },
        contentAfterBubble = {
            // Saving is offered once the result has at least one real image.
            MessageButtonSave(
                modifier = Modifier.align(Alignment.Center),
                enabled = images.any { it.status == FakeStatus.UNKNOWN || it.status == FakeStatus.IS_BLUR },
                onClick = { onBtnSaveClicked(item.id) },
            )
        },
    )
}

/**
 * Draws one result cell. The image fills the cell and stays clickable in every status, so taps on
 * locked, retry or in-progress cells still reach onItemClick with that status.
 */
@Composable
private fun BoxScope.ResultImage(
    image: MessageUi.GenerationResult.Image,
    onClick: () -> Unit,
) {
    // Blur is added only for IS_BLUR; the let keeps the modifier chain unchanged for every other
    // status.
    ImageUiCompose(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
            .let { if (image.status == FakeStatus.IS_BLUR) it.blur(BLUR_RADIUS.dp) else it },
        image = image.image,
    )
    // Exhaustive over FakeStatus, so adding a status stops compilation here until it gets a
    // branch. The overlays are drawn after the image, which puts them on top.
    when (image.status) {
        FakeStatus.UNKNOWN, FakeStatus.IS_BLUR -> Unit
        // Given the BoxScope receiver so the indicator can position itself inside the cell.
        FakeStatus.IN_PROGRESS -> Progress(this)
        FakeStatus.LOCKED -> Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_style_pro),
            contentDescription = null,
        )
        FakeStatus.RETRY -> Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_reuse_24),
            contentDescription = null,
        )
    }
}

/**
 * Round save button beside a result bubble; a disabled one is dimmed and ignores taps.
 */
@Composable
fun MessageButtonSave(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: the start padding is applied before the clip, so the margin
    // stays outside the circle; clip then background paints the round backdrop; clickable with
    // enabled false ignores taps; the last padding insets the icon inside the circle.
    Image(
        modifier = modifier
            .padding(start = ArtaTheme.dimens.smallMargin)
            .size(ArtaTheme.dimens.messageItemBubbleButtonSize)
            .clip(CircleShape)
            .background(ArtaTheme.colors.backgroundPanel)
            .alpha(if (enabled) 1f else DISABLED_ALPHA)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(ArtaTheme.dimens.smallMargin),
        painter = painterResource(R.drawable.ic_save),
        contentDescription = null,
    )
}

/**
 * Result message for previews: three images, the last one with the given fake status.
 */
internal fun buildResultByPreview(
    id: Long,
    fakeStatus: FakeStatus,
): MessageUi.GenerationResult = MessageUi.GenerationResult(
    id = id,
    images = listOf(
        MessageUi.GenerationResult.Image("0", R.drawable.img_placeholder.toImageUiPreview(), FakeStatus.UNKNOWN),
        MessageUi.GenerationResult.Image("1", R.drawable.img_placeholder.toImageUiPreview(), FakeStatus.IS_BLUR),
        MessageUi.GenerationResult.Image("2", R.drawable.img_placeholder.toImageUiPreview(), fakeStatus),
    ),
)

/**
 * Blur radius in dp for IS_BLUR cells.
 */
private const val BLUR_RADIUS = 16
/**
 * Opacity of the save button while it is disabled.
 */
private const val DISABLED_ALPHA = 0.4f
