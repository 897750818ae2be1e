/*
 * Renders a TextUi value as on-screen text, either through a platform TextView with uniform
 * auto-sizing or through Compose BasicText. Both functions resolve the color the same way and map
 * each TextUi variant to a char sequence, using string resources, quantity strings or formatted
 * resources whose TextUi arguments are styled first. The auto-resizing path draws nothing for
 * empty text and raises an error for annotated text. TextUiCompose keeps the spans of annotated
 * strings and renders every other result as a plain String.
 */
package org.cyridex.aiart.presentation.uikit.compose

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import org.cyridex.aiart.presentation.uikit.theme.LocalTextColor
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.extensions.toStyledCharSequence
import kotlin.math.roundToInt

@Composable
fun AutoResizeTextUiCompose(
    text: TextUi,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    minTextSize: TextUnit,
    maxTextSize: TextUnit,
    stepGranularitySize: TextUnit,
    gravity: Int = Gravity.START,
    ellipsize: TextUtils.TruncateAt? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    vararg formatArgs: Any,
) {
    val context = LocalContext.current

    // An explicit color wins; otherwise the style color is used, and if that is also Unspecified
    // the value from LocalTextColor applies.
    val textColor = if (color != Color.Unspecified) {
        color
    } else {
        style.color.takeOrElse {
            LocalTextColor.current
        }
    }

    // formatArgs are applied only to TextId. For plurals, value is passed both as the quantity and
    // as the format argument, so a value of 3 selects the plural form for 3 and fills its
    // placeholder with 3.
    val annotatedStringText = when (text) {
        is TextUi.Text -> text.text
        is TextUi.TextId -> stringResource(text.text, *formatArgs)
        is TextUi.NoText -> null
        is TextUi.TextPluralWithValueId -> context.resources.getQuantityString(text.text, text.value, text.value)
        is TextUi.TextResFormatted -> stringResource(
            text.text,
            *text.args.map { argument -> if (argument is TextUi) argument.toStyledCharSequence(context) else argument }
                .toTypedArray() as Array<out Any>,
        )

        is TextUi.TextAnnotated -> error("Not supported now")
    }

    // Returning here happens before the AndroidView is composed, so NoText or an empty string
    // produces no view at all.
    if (annotatedStringText.isNullOrEmpty()) return

    // The factory runs only once to create the TextView. The update block applies text, color and
    // limits on every recomposition.
    AndroidView(
        factory = { TextView(context) },
        update = { textView ->
            textView.apply {
                setTextColor(textColor.toArgb())
                setText(annotatedStringText)
                setMaxLines(maxLines)
                setMinLines(minLines)
                setEllipsize(ellipsize)
                setGravity(gravity)
                setTypeface(Typeface.SANS_SERIF)
                // The one-argument setTextSize reads the number as sp and uses only
                // fontSize.value, whatever unit the style holds.
                setTextSize(style.fontSize.value)
                // Each size is rounded and read as sp, so min 10.4 and max 20.6 with step 2 become
                // 10, 21 and 2. The platform throws IllegalArgumentException if the rounded
                // minimum exceeds the maximum or the step is not positive.
                setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSize.value.roundToInt(),
                    maxTextSize.value.roundToInt(),
                    stepGranularitySize.value.roundToInt(),
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
        },
        modifier = modifier
    )
}

/**
 * Unlike the auto-resizing variant, NoText becomes an empty string here, so BasicText is still
 * composed and takes part in layout.
 */
@Composable
fun TextUiCompose(
    text: TextUi,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    shadow: Shadow? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    vararg formatArgs: Any,
) {
    val context = LocalContext.current

    val textColor = if (color != Color.Unspecified) {
        color
    } else {
        style.color.takeOrElse {
            LocalTextColor.current
        }
    }

    // textAlign and shadow replace the style's values only when they are non-null; otherwise the
    // style's own values stay.
    val computedStyle = if (textAlign != null) style.copy(textAlign = textAlign) else style
    val updatedStyle = if (shadow != null) computedStyle.copy(shadow = shadow) else computedStyle

    val textChar = when (text) {
        is TextUi.Text -> text.text
        is TextUi.TextId -> stringResource(text.text, *formatArgs)
        is TextUi.NoText -> ""
        is TextUi.TextPluralWithValueId -> context.resources.getQuantityString(text.text, text.value, text.value)
        is TextUi.TextResFormatted -> stringResource(
            text.text,
            *text.args.map { argument -> if (argument is TextUi) argument.toStyledCharSequence(context) else argument }
                .toTypedArray() as Array<out Any>,
        )

        is TextUi.TextAnnotated -> text.text
    }

    // Only an AnnotatedString keeps its spans. Any other CharSequence, including styled text from
    // resources, goes through toString, which drops its spans.
    if (textChar is AnnotatedString) {
        BasicText(
            text = textChar,
            modifier = modifier,
            style = updatedStyle,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            color = remember(textColor) { ColorProducer { textColor } }
        )
    } else {
        BasicText(
            text = textChar.toString(),
            modifier = modifier,
            style = updatedStyle,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            color = remember(textColor) { ColorProducer { textColor } }
        )
    }
}
