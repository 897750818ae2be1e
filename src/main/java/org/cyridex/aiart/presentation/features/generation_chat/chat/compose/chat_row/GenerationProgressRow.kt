/*
 * Renders the chat row for a generation that is still running. The result count picks a layout of
 * zero to three slots, and each slot shows a spinner. The first slot also shows a percentage
 * label. ClockTick keeps a millisecond value in Compose state and rewrites it from a
 * LaunchedEffect. getProgress turns that value and the model's start timestamp into whole elapsed
 * seconds, maps them onto a logarithmic curve and clamps the result to the params' range.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.BubbleContainerIncoming
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.OneTemplate
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.ThreeTemplates
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.TwoTemplates
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import kotlin.math.abs
import kotlin.math.ln

/**
 * Holds a millisecond value in state and passes it to content on every composition. The effect is
 * keyed on that value, so each write of a different value cancels and restarts it. diff measures
 * how far the clock moved since the value was stored, and it is subtracted from the one-second
 * wait. With the default targetTime the first value is negative, and later writes hold the current
 * time minus 1000 ms.
 */
@Composable
private fun ClockTick(targetTime: Long = 1000, content: @Composable (Long) -> Unit) {
    // remember is keyed on targetTime, so passing a new target resets the stored value.
    val remainingTime = remember(targetTime) { mutableLongStateOf(targetTime - System.currentTimeMillis()) }
    content(remainingTime.longValue)

    LaunchedEffect(remainingTime.longValue) {
        val diff = remainingTime.longValue - (targetTime - System.currentTimeMillis())
        remainingTime.longValue = abs(targetTime - System.currentTimeMillis())
        delay(1000 - diff)
    }
}

@Composable
fun GenerationProgressRow(model: MessageUi.GenerationProgress) {
    BubbleContainerIncoming(
        {
            // Counts of 3 and above, and any negative count, fall into the else branch, so at most
            // three slots are drawn. A count of zero shows only the in-progress text.
            when (model.numberOfResults) {
                0 -> NoItems()
                1 -> OneProgressItem(model)
                2 -> TwoProgressItems(model)
                else -> ThreeProgressItems(model)
            }
        }
    ) {}
}

@Composable
@Preview
private fun GenerationProgressRowPreview() {
    ArtaTheme {
    }
}

@Composable
private fun NoItems() {
    Box(
        modifier = Modifier
            .wrapContentSize(),
    ) {
        TextUiCompose(
            modifier = Modifier.padding(
                horizontal = ArtaTheme.dimens.smallMargin,
                vertical = ArtaTheme.dimens.smallMargin,
            ),
            text = R.string.chat_message_generation_in_progress.toTextUi(),
            style = ArtaTheme.typography.roboto17Regular,
        )
    }
}

@Composable
private fun OneProgressItem(progress: MessageUi.GenerationProgress) {
    OneTemplate {
        ProgressWithText(this, progress)
    }
}

/**
 * Takes the caller's BoxScope so the spinner can be centred with align inside the template's box.
 * Slots drawn this way show no percentage.
 */
@Composable
internal fun Progress(scope: BoxScope) {
    with(scope) {
        LottieProgress(
            modifier = Modifier
                .size(ArtaTheme.dimens.defaultProgressSize)
                .align(Alignment.Center),
        )
    }
}

@Composable
private fun ProgressWithText(scope: BoxScope, progress: MessageUi.GenerationProgress) {
    with(scope) {
        Column(
            modifier = Modifier
                .padding(horizontal = ArtaTheme.dimens.smallMargin)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LottieProgress(
                modifier = Modifier.size(ArtaTheme.dimens.defaultProgressSize),
            )
            // The percentage is recomputed from the model every time ClockTick hands in a new time
            // value.
            ClockTick { remaining ->
                TextUiCompose(
                    modifier = Modifier.padding(top = ArtaTheme.dimens.smallMargin),
                    text = "${getProgress(progress, remaining)}%".toTextUi(),
                    style = ArtaTheme.typography.roboto12Regular,
                    color = ArtaTheme.colors.text
                )
            }
        }
    }
}

@Composable
private fun ThreeProgressItems(progress: MessageUi.GenerationProgress) {
    // Only the first slot carries the percentage, and the other two reuse the plain spinner.
    ThreeTemplates(
        content0 = { ProgressWithText(this, progress) },
        content1 = { Progress(this) },
    ) { Progress(this) }
}

@Composable
private fun TwoProgressItems(progress: MessageUi.GenerationProgress) {
    TwoTemplates(
        content0 = { ProgressWithText(this, progress) },
    ) { Progress(this) }
}

/**
 * Builds a model with a zero start timestamp and SHORT params. Its id equals count, so each count
 * gives a distinct id.
 */
internal fun buildMessageProgress(count: Int): MessageUi.GenerationProgress {
    return MessageUi.GenerationProgress(
        numberOfResults = count,
        startTimestamp = 0,
        params = MessageUi.GenerationProgress.Params.SHORT,
        id = count.toLong(),
    )
}

/**
 *  Логарифмический прогресс: ln(current) / ln(total) * 100, ограниченный диапазоном [0, maxPercent].
 */
private fun getProgress(model: MessageUi.GenerationProgress, remainingTime: Long):Int {
    // Integer division truncates to whole seconds, so 10,999 ms of difference gives 10.
    val timeToShow = (remainingTime - model.startTimestamp) / 1000
    var progressLog = getProgressLogValue(model.params.maxSeconds, timeToShow.toDouble())
    // Clamps the result into [0, maxPercent]. Zero elapsed seconds makes ln return negative
    // infinity, which rounds and converts to Int.MIN_VALUE and is raised to 0 here. A negative
    // elapsed value makes ln return NaN, which toInt turns into 0.
    when {
        progressLog < 0 -> {
            progressLog = 0
        }
        progressLog > model.params.maxPercent -> {
            progressLog = model.params.maxPercent
        }
    }
    return progressLog
}

private fun getProgressLogValue(total: Double, current: Double) : Int {
    // For example, total 60 s and current 10 s give ln 10 / ln 60 ≈ 2.303 / 4.094 ≈ 0.562, which
    // rounds to 56. When current equals total the value reaches 100, so progress rises fast early
    // and slows toward the end.
    return kotlin.math.round(((ln(current) / ln(total)) * 100)).toInt()
}
