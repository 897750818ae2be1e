/*
 * Renders incoming chat text messages inside an incoming bubble, with padding and a theme text
 * style. The public entry point unwraps a MessageUi.Text and passes its text to a private
 * overload. A second overload takes an annotated text directly. annotatedStringResource loads a
 * string resource with its spans and turns each "text_color" annotation into a coloured span
 * style.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import android.text.Annotation
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts.BubbleContainerIncoming
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * Key of resource annotation spans that become colour styles; spans with any other key are
 * dropped.
 */
private const val ANNOTATION_TYPE_COLOR = "text_color"

@Composable
fun SomeTextRow(model: MessageUi.Text) {
    // Passes the message text to the private overload matching its declared type, so every message
    // shares one bubble layout.
    SomeTextRow(model.text)
}

@Composable
private fun SomeTextRow(ui: TextUi) {
    // wrapContentSize lets the bubble fit the text, and smallMargin pads all four sides equally.
    BubbleContainerIncoming(contentInBubble = {
        TextUiCompose(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = ArtaTheme.dimens.smallMargin,
                    vertical = ArtaTheme.dimens.smallMargin,
                ),
            text = ui,
            style = ArtaTheme.typography.roboto17Regular,
        )
    })
}

/**
 * Same layout as the TextUi overload, but takes annotated text that was already built, as the
 * annotated preview does.
 */
@Composable
private fun SomeTextRow(annotated: TextUi.TextAnnotated) {
    BubbleContainerIncoming(contentInBubble = {
        TextUiCompose(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = ArtaTheme.dimens.smallMargin,
                    vertical = ArtaTheme.dimens.smallMargin,
                ),
            text = annotated,
            style = ArtaTheme.typography.roboto17Regular,
        )
    })
}

@Preview
@Composable
private fun SomeTextRowPreview() {
    ArtaTheme {
        SomeTextRow(
            model = MessageUi.Text(
                id = 0,
                text = R.string.survey_for_new_users_complete_message_title.toTextUi(),
            ),
        )
    }
}

@Preview
@Composable
private fun SomeTextAnnotatedRow() {
    ArtaTheme {
        SomeTextRow(
            annotated = TextUi.TextAnnotated(
                annotatedStringResource(R.string.chat_message_payment_error_1),
            ),
        )
    }
}

@Composable
internal fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    // Read during composition, because a CompositionLocal cannot be read inside the remember
    // block.
    val resources = LocalContext.current.resources
    // Keyed on id, so the conversion runs again only when the resource id changes.
    return remember(id) {
        // getText keeps the resource's spans, whereas getString would return plain text.
        val resText = resources.getText(id)
        spannableStringToAnnotatedString(resText)
    }
}

/**
 * Spanned text keeps its characters, and its colour annotations become span styles; any other
 * CharSequence becomes a plain AnnotatedString.
 */
private fun spannableStringToAnnotatedString(text: CharSequence): AnnotatedString =
    if (text is Spanned) {
        AnnotatedString(
            text = text.toString(),
            spanStyles = buildList {
                // For example, "Payment error" with only "error" annotated text_color="#FF0000"
                // yields one red range from 8 to 13; parseColor throws IllegalArgumentException
                // for a value it cannot parse.
                text.getSpans(0, text.length, Annotation::class.java)
                    .mapNotNull { annotation ->
                        when (annotation.key) {
                            // The weight is forced to Normal, so a coloured range shows in normal
                            // weight.
                            ANNOTATION_TYPE_COLOR -> {
                                AnnotatedString.Range(
                                    item = SpanStyle(
                                        color = Color(android.graphics.Color.parseColor(annotation.value)),
                                        fontWeight = FontWeight.Normal,
                                    ),
                                    start = text.getSpanStart(annotation),
                                    end = text.getSpanEnd(annotation),
                                )
                            }

                            else -> null
                        }
                    }
                    .also { addAll(it) }
            },
        )
    } else {
        // There are no spans here, so the text is wrapped without any styles.
        text.toString().let(::AnnotatedString)
    }
