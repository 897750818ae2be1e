/*
 * Defines fixed lazy-list item content for the questionnaire screen: two centered message texts
 * taken from string resources, and two spacers whose height is the theme's medium margin. Each one
 * is a top-level value with a LazyItemScope receiver, so a LazyColumn can pass it as item content
 * and reuse the same lambda instance on every composition.
 */
package org.cyridex.aiart.presentation.features.questionnaire.questions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import org.cyridex.aiart.presentation.features.questionnaire.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Full width with medium horizontal padding keeps the centered text off the screen edges, and it
 * shares its style with the submit message.
 */
internal val finalMessageItem: @Composable LazyItemScope.() -> Unit = {
    TextUiCompose(
        text = R.string.questionnaire_final_message.toTextUi(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.roboto12Regular,
    )
}

/**
 * Has the same content as secondSpacerItem, but the two are separate lambda values.
 */
internal val firstSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(ArtaTheme.dimens.mediumMargin),
    )
}

internal val secondSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(ArtaTheme.dimens.mediumMargin),
    )
}

/**
 * Laid out exactly like finalMessageItem; only the string resource differs.
 */
internal val submitMessageItem: @Composable LazyItemScope.() -> Unit = {
    TextUiCompose(
        text = R.string.questionnaire_submit_message.toTextUi(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.roboto12Regular,
    )
}
