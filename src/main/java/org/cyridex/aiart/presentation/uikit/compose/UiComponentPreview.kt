package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a single UI component on the common preview background.
 */
@Preview(showBackground = true, backgroundColor = COMMON_BG_PREVIEW)
annotation class UiComponentPreview
