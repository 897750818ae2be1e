/*
 * Fills a lazy grid from two state holders. It emits an optional "My Logos" section and an
 * "Examples" section that is always present. Each section starts with a full-width header,
 * followed by one LogoExample cell per entry. The state values are read when invoke runs, not when
 * the object is built. A click on a user logo passes its id to onUserLogoClicked, and a click on
 * an example passes its id to onLogoExampleClicked.
 */
package org.cyridex.aiart.logo_generator.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import org.cyridex.aiart.logo_generator.LogoLocalExamplesStateUi
import org.cyridex.aiart.logo_generator.UserLogosStateUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

/**
 * Implements the function type itself, so an instance can be handed over directly as the grid's
 * content block.
 */
internal class LogoGeneratorLazyGridContent(
    private val userLogosState: State<UserLogosStateUi>,
    private val logoExamplesState: State<LogoLocalExamplesStateUi>,
    private val onUserLogoClicked: (Long) -> Unit,
    private val onLogoExampleClicked: (String) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridContent: LazyGridScope) {
        when {
            // An empty user list skips the whole section, header included; for example, zero logos
            // yields only the Examples section.
            userLogosState.value.userLogos.isNotEmpty() -> {
                // Section header spanning the whole row
                lazyGridContent.item(
                    key = "My Logos",
                    span = { GridItemSpan(maxLineSpan) },
                    contentType = { "My Logos" },
                    content = { Text(text = "My Logos") },
                )
                // Items use null keys, so cells are identified by position; the headers' string
                // keys must stay distinct from each other.
                val userLogos = userLogosState.value.userLogos
                lazyGridContent.items(
                    count = userLogos.size,
                    key = null,
                    span = null,
                    contentType = { null },
                    itemContent = { index ->
                        val items = userLogos[index]
                        LogoExample(items.logoPath.toImageLocalUi(), false, { onUserLogoClicked(items.id) })
                    },
                )
            }
        }

        // This header is emitted even when logoExamples is empty, leaving a lone header.
        lazyGridContent.item(
            key = "Examples",
            span = { GridItemSpan(maxLineSpan) },
            contentType = { "Examples" },
            content = { Text(text = "Examples") },
        )
        val logoExamples = logoExamplesState.value.logoExamples
        // Indices run from 0 until logoExamples.size, so logoExamples[it] stays in range.
        lazyGridContent.items(
            count = logoExamples.size,
            key = null,
            span = null,
            contentType = { null },
            itemContent = {
                LogoExample(logoExamples[it], false, { onLogoExampleClicked(logoExamples[it].id) } )
            }
        )
    }
}
