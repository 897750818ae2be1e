package org.cyridex.aiart.presentation.features.generation_chat.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

// Centered progress indicator shown inside the animation dialog box.
internal val generationChatProgressContent: @Composable BoxScope.() -> Unit = {
    LottieProgress(modifier = Modifier.size(ArtaTheme.dimens.defaultProgressSize).align(Alignment.Center))
}
