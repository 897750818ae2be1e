package org.cyridex.aiart.presentation.features.generation_chat.chat.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Full-height preview of the chat list.
 */
@Preview(showBackground = true, heightDp = 800)
annotation class ChatPreviewFull
