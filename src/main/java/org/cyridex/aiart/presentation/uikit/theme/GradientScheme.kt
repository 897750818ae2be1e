/*
 * Holds the app's button gradients as snapshot-backed colour lists, and offers them through a
 * static composition local whose default is the dark scheme. darkGradientScheme builds a scheme
 * from GradientDarkTokens. copy makes a new, separate instance. updateGradientSchemeFrom writes
 * another scheme's gradients into an existing one, field by field. The setters are internal, so
 * only this module can change a scheme, and any composable reading a property recomposes when that
 * property changes.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import org.cyridex.aiart.presentation.uikit.theme.tokens.ColorDarkTokens
import org.cyridex.aiart.presentation.uikit.theme.tokens.GradientDarkTokens

// Each gradient is backed by snapshot state so that updating the scheme recomposes its readers.
class GradientScheme(
    accentButton: List<Color>,
    accentButtonBorder: Array<Pair<Float, Color>>,
    normalButton: List<Color>,
    normalButtonBorder: Array<Pair<Float, Color>>,
    instagramButton: List<Color>,
    premiumButton: List<Color>,
    buttonBoxBackground: List<Color>
) {
    /**
     * Under structural equality, assigning an equal list is ignored. For the Array fields,
     * equality is the array's identity, so any new array counts as a change.
     */
    var accentButton: List<Color> by mutableStateOf(accentButton, structuralEqualityPolicy())
        internal set
    var accentButtonBorder: Array<Pair<Float, Color>> by mutableStateOf(accentButtonBorder, structuralEqualityPolicy())
        internal set
    var normalButton: List<Color> by mutableStateOf(normalButton, structuralEqualityPolicy())
        internal set
    var normalButtonBorder: Array<Pair<Float, Color>> by mutableStateOf(normalButtonBorder, structuralEqualityPolicy())
        internal set
    var premiumButton: List<Color> by mutableStateOf(premiumButton, structuralEqualityPolicy())
        internal set
    var instagramButton: List<Color> by mutableStateOf(instagramButton, structuralEqualityPolicy())
        internal set
    var buttonBoxBackground: List<Color> by mutableStateOf(buttonBoxBackground, structuralEqualityPolicy())
        internal set

    // Button fills NormalButton reads: the normal (primary) gradient, or the accent (pink) one.
    var enablePrimaryGlobalSwitchInFeed: Boolean by mutableStateOf(true)
        internal set
    /**
     * Built anew on each read from normalButton, so a composable reading it recomposes when
     * normalButton changes. The colours are spread evenly from top to bottom.
     */
    val primaryButtonBackground: Brush get() = Brush.verticalGradient(normalButton)
    val pinkButtonBackground: Brush get() = Brush.verticalGradient(accentButton)
    // The chat toolbar: the screen background fading out downwards.
    val toolbar: List<Color> get() = listOf(ColorDarkTokens.Background, ColorDarkTokens.Background.copy(alpha = 0f))

    /**
     * Returns a new scheme with its own state and leaves this one untouched. The arguments are
     * passed by position, so their order must match the constructor's, which lists instagramButton
     * before premiumButton.
     */
    fun copy(
        accentButton: List<Color> = this.accentButton,
        accentButtonBorder: Array<Pair<Float, Color>> = this.accentButtonBorder,
        normalButton: List<Color> = this.normalButton,
        normalButtonBorder: Array<Pair<Float, Color>> = this.normalButtonBorder,
        premiumButton: List<Color> = this.premiumButton,
        instagramButton: List<Color> = this.instagramButton,
        buttonBoxBackground: List<Color> = this.buttonBoxBackground
    ): GradientScheme = GradientScheme(
        accentButton,
        accentButtonBorder,
        normalButton,
        normalButtonBorder,
        instagramButton,
        premiumButton,
        buttonBoxBackground
    )
}

/**
 * Because the local is static, replacing the provided object recomposes the whole subtree below
 * the provider. In-place writes through updateGradientSchemeFrom reach only the readers of the
 * changed fields. Without a provider, the dark scheme is used.
 */
internal val LocalGradientScheme = staticCompositionLocalOf { darkGradientScheme() }

/**
 * The panelButton pair becomes the scheme's normalButton and normalButtonBorder.
 */
internal fun darkGradientScheme(
    accentButton: List<Color> = GradientDarkTokens.AccentButton,
    accentButtonBorder: Array<Pair<Float, Color>> = GradientDarkTokens.AccentButtonBorder,
    panelButton: List<Color> = GradientDarkTokens.NormalButton,
    panelButtonBorder: Array<Pair<Float, Color>> = GradientDarkTokens.NormalButtonBorder,
    premiumButton: List<Color> = GradientDarkTokens.PremiumButton,
    instagramButton: List<Color> = GradientDarkTokens.InstagramButton,
    buttonBoxBackground: List<Color> = GradientDarkTokens.ButtonBoxBackground
): GradientScheme {
    return GradientScheme(
        accentButton = accentButton,
        accentButtonBorder = accentButtonBorder,
        normalButton = panelButton,
        normalButtonBorder = panelButtonBorder,
        premiumButton = premiumButton,
        instagramButton = instagramButton,
        buttonBoxBackground = buttonBoxBackground
    )
}

/**
 * Java callers see this function as localGradientScheme.
 */
@JvmName("localGradientScheme")
internal fun getLocalGradientScheme() = LocalGradientScheme

/** A scheme's colour list as a top-to-bottom gradient. */
fun List<Color>.toBrush(): Brush = Brush.verticalGradient(this)

/**
 * Each assignment is a separate snapshot write, so only readers of fields whose values differ are
 * invalidated. enablePrimaryGlobalSwitchInFeed is not copied.
 */
internal fun GradientScheme.updateGradientSchemeFrom(other: GradientScheme) {
    accentButton = other.accentButton
    accentButtonBorder = other.accentButtonBorder
    normalButton = other.normalButton
    normalButtonBorder = other.normalButtonBorder
    premiumButton = other.premiumButton
    instagramButton = other.instagramButton
    buttonBoxBackground = other.buttonBoxBackground
}
