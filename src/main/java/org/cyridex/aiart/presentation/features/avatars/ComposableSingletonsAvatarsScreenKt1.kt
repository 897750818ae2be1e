/*
 * Renders the avatars screen with a default screen state, a default examples state, a collapsed
 * promo pager, and a gallery label built from the current context. The state holders are created
 * on each call, so every call starts from these values.
 */
package org.cyridex.aiart.presentation.features.avatars

import V7.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext

@Composable
fun ComposableSingletonsAvatarsScreenKt1() {
    val screenUiState = mutableStateOf<ScreenStateUi>(ScreenStateUi.Default)
    val examplesUiState = mutableStateOf<AvatarExamplesState>(AvatarExamplesState.Default)
    val context = LocalContext.current
    val isPromoPagerCollapsed = mutableStateOf(true)

    Avatars(
        screenUiState = screenUiState,
        examplesUiState = examplesUiState,
        galleryLabel = d_2.u(context),
        isPromoPagerCollapsed = isPromoPagerCollapsed,
    )
}
