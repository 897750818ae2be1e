/*
 * Holds ready-made composable lambdas for the generation progress row. One stacks four
 * GenerationProgressRow instances in a column. The others are BoxScope content blocks that place a
 * save button or a Progress overlay inside a box supplied by the caller.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object GenerationProgressRowSingletons {
    /**
     * Renders GenerationProgressRow once for each argument from 0 through 3, one below another and
     * horizontally centered, so the variants built by buildMessageProgress can be seen together.
     */
    internal val lambda1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GenerationProgressRow(buildMessageProgress(0))
            GenerationProgressRow(buildMessageProgress(1))
            GenerationProgressRow(buildMessageProgress(2))
            GenerationProgressRow(buildMessageProgress(3))
        }
    }

    // Content of an incoming bubble container
    internal val lambda2: @Composable BoxScope.() -> Unit = {
        MessageButtonSave(
            Modifier.align(Alignment.Center),
            false,
        )
    }

    // Overlay for two templates
    internal val lambda3: @Composable BoxScope.() -> Unit = {
        Progress(this)
    }

    // Overlays for three templates
    internal val lambda4: @Composable BoxScope.() -> Unit = {
        Progress(this)
    }

    /**
     * Same body as lambda3 and lambda4: the receiver BoxScope is passed on to Progress.
     */
    internal val lambda5: @Composable BoxScope.() -> Unit = {
        Progress(this)
    }
}
