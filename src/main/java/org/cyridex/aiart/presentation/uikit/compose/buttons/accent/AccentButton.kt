/*
 * Draws a button with an accent gradient and a main label, plus an optional start icon and an
 * optional smaller second line under the label. Without an icon, AccentButton goes straight to the
 * private Button with an icon width of zero. With an icon, it first subcomposes the icon and the
 * main text without size limits to learn their natural widths. It then measures the real Button
 * under the parent's constraints. Those widths decide whether a spacer as wide as the icon goes
 * after the text, which keeps the text centered across the whole button, or whether the text is
 * left-aligned after the icon. The remaining functions are previews with fixed sample labels.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cyridex.aiart.presentation.uikit.compose.AutoResizeTextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * Public entry point. When disabled, both text lines switch to the theme's text30 color, and
 * NormalButton gets the theme's tint as its disabled color.
 */
@Composable
fun AccentButton(
    mainText: TextUi,
    modifier: Modifier,
    mainTextShadow: Shadow? = null,
    icon: ImageUi? = null,
    secondText: TextUi? = null,
    mainTextStyle: TextStyle = ArtaTheme.typography.roboto20Bold,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // Swaps any platform settings of the passed style for a default PlatformTextStyle, so the
    // measuring pass and the drawn button use one identical style.
    val textStyle = mainTextStyle.copy(platformStyle = PlatformTextStyle())

    // With no icon, the width passed is zero and useSpacer keeps its default of true, so the
    // trailing spacer is 0 dp wide and the label is centered.
    if (icon == null) {
        Button(
            mainText = mainText,
            widthIcon = 0,
            modifier = modifier,
            mainTextShadow = mainTextShadow,
            secondText = secondText,
            textStyle = textStyle,
            textColor = textColor,
            enabled = enabled,
            onClick = onClick,
        )
    }
    else {
        // Measures the icon and the main text first to decide whether the text fits centered between the icon and a balancing spacer
        SubcomposeLayout(modifier = modifier) { constraints ->
            val widthIcon = subcompose(
                SlotsEnum.Icon
            ) {
                Icon(icon)
            }.map {
                // Empty Constraints() are unbounded, so this yields the icon's natural width,
                // including its 12 dp padding on both sides; sumOf adds up every placeable the
                // slot emits.
                it.measure(Constraints())
            }.sumOf {
                it.width
            }

            val mainTextWidth = subcompose(
                SlotsEnum.MainText
            ) {
                TextUiCompose(
                    text = mainText,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (enabled) textColor else ArtaTheme.colors.text30,
                    textAlign = TextAlign.Center,
                    shadow = mainTextShadow,
                    style = textStyle
                )
            }.map {
                // Under unbounded width, fillMaxWidth cannot stretch the text, so this is the
                // label's own width on one line.
                it.measure(Constraints())
            }.sumOf {
                it.width
            }

            val placesMain = subcompose(
                SlotsEnum.Main
            ) {
                // The spacer is used only if the label fits between two icon widths. For example,
                // with maxWidth 360 px and an icon of 72 px, labels up to 216 px stay centered; a
                // 250 px label drops the spacer and starts right after the icon, left-aligned.
                Button(
                    mainText = mainText,
                    widthIcon = widthIcon,
                    modifier = Modifier,
                    useSpacer = mainTextWidth <= constraints.maxWidth - widthIcon * 2,
                    mainTextShadow = mainTextShadow,
                    icon = icon,
                    secondText = secondText,
                    textStyle = textStyle,
                    textColor = textColor,
                    enabled = enabled,
                    onClick = onClick,
                )
            }.map {
                // Only this slot is measured under the parent's constraints and placed; the two
                // earlier slots serve purely for measurement and are never placed.
                it.measure(constraints)
            }

            // Takes the size of the measured button, which already lies within the parent's
            // constraints.
            layout(
                placesMain.maxOfOrNull { it.width } ?: constraints.minWidth,
                placesMain.maxOfOrNull { it.height } ?: constraints.minHeight
            ) {
                // The button alone fills the layout, so it sits at the origin.
                placesMain.forEach {
                    it.place(
                        0,
                        0
                    )
                }
            }
        }
    }
}

@Composable
private fun Button(
    mainText: TextUi,
    widthIcon : Int,
    modifier: Modifier,
    useSpacer : Boolean = true,
    mainTextShadow: Shadow? = null,
    icon: ImageUi? = null,
    secondText: TextUi? = null,
    textStyle: TextStyle = ArtaTheme.typography.roboto20Bold,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // Clicks are allowed only while enabled; outerShadow is turned off for this button.
    NormalButton(
        modifier = modifier,
        disableColor = ArtaTheme.colors.tint,
        brush = Brush.verticalGradient(ArtaTheme.gradients.accentButton),
        enabled = enabled,
        onClick = onClick,
        clickable = enabled,
        content = {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon takes its natural width at the start of the row, and the Column's
                // weight of 1f gives the text all remaining width.
                if (icon != null) Icon(icon)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Without the spacer, the label is aligned to the start so it lies right after
                    // the icon instead of centered under possible overlap.
                    TextUiCompose(
                        text = mainText,
                        modifier = Modifier.fillMaxWidth(),
                        color = if (enabled) textColor else ArtaTheme.colors.text30,
                        textAlign = if(useSpacer) TextAlign.Center else TextAlign.Start,
                        shadow = mainTextShadow,
                        style = textStyle
                    )
                    secondText?.let {
                        // The second line keeps to one line by shrinking from 15 sp down to 10 sp
                        // in 1 sp steps; while enabled it is drawn in the text color at half
                        // alpha.
                        AutoResizeTextUiCompose(
                            text = secondText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = if (enabled) textColor.copy(alpha = 0.5f) else ArtaTheme.colors.text30,
                            maxTextSize = 15.sp,
                            minTextSize = 10.sp,
                            stepGranularitySize = 1.sp,
                            gravity = 17,
                            maxLines = 1,
                            style = ArtaTheme.typography.roboto15Regular
                        )
                    }
                }
                // Mirrors the icon width on the other side so the text stays centered
                if(useSpacer) Spacer(modifier = Modifier.width(with(LocalDensity.current) { widthIcon.toDp() }))
            }
        },
        outerShadow = null,
    )
}

/**
 * The box fills the height its parent gives and centers the image, with 12 dp padding counted in the
 * width measured for the spacer.
 */
@Composable
private fun Icon(
    icon : ImageUi
){
    Box(
        modifier = Modifier
            .fillMaxHeight()
    ) {
        // ContentScale.Fit keeps the image's aspect ratio inside the padded, centered area.
        ImageUiCompose(image = icon, modifier = Modifier
            .align(Alignment.Center)
            .padding(12.dp), contentScale = ContentScale.Fit)
    }
}

/**
 * Full-width button with no icon and no second line, so it takes the direct path without
 * SubcomposeLayout.
 */
@Composable
fun AccentButtonPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

@Composable
fun AccentButtonGenerationPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Generate"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

/**
 * No icon is passed here, so this preview takes the same no-icon path as the others.
 */
@Composable
fun AccentButtonWithIconPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

@Composable
fun AccentButtonMainTextShadowPreview() {
    ArtaTheme {
        // A default Shadow() is applied to the main label only; the second line has no shadow
        // parameter.
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            mainTextShadow = Shadow(),
            onClick = {},
        )
    }
}

@Composable
fun AccentButtonDescPreview() {
    ArtaTheme {
        // Adds a second line, which shows the auto-resizing description under the centered label.
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            secondText = TextUi.Text("Description"),
            onClick = {},
        )
    }
}

@Composable
fun CycleAccentButtonPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

@Composable
fun CycleTransparentAccentButtonPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Accent button"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

@Composable
fun MessageAccentButtonPreview() {
    ArtaTheme {
        AccentButton(
            mainText = TextUi.Text("Message"),
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
        )
    }
}

@Composable
fun ShortButtonPreview() {
    ArtaTheme {
        // A bare Modifier with no width fill, so the button's width comes from its content and the
        // surrounding constraints.
        AccentButton(
            mainText = TextUi.Text("Short"),
            modifier = Modifier,
            onClick = {},
        )
    }
}
