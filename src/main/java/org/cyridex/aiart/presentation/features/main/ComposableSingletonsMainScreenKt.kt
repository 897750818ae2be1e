/*
 * Stores two composable lambdas as fields of one object, so each read returns the same instance
 * instead of a new lambda. Both run inside a lazy list item scope.
 */
package org.cyridex.aiart.presentation.features.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.compose.TextErrorFeed
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Holds the composable lambdas of MainScreen.kt as singletons.
 */
internal object ComposableSingletonsMainScreenKt {
    /**
     * Shows the feed error text, padded at the bottom by the theme's bigMargin dimension.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = { TextErrorFeed(modifier = Modifier.padding(bottom = ArtaTheme.dimens.bigMargin)) }

    /**
     * Emits nothing when invoked, so the item it fills draws no content.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {}
}
