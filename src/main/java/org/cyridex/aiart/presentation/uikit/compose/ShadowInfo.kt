/*
 * Holds a shadow's color, offsets, blur and spread; defaults give black with no offset, blur or
 * spread.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShadowInfo(
    val color: Color = Color.Black,
    val offsetX: Dp = 0.dp,
    val offsetY: Dp = 0.dp,
    val blurRadius: Dp = 0.dp,
    val spread: Dp = 0.dp,
)
