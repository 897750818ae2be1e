/*
 * Holds whether the watermark is unlocked and whether it is on.
 */
package org.cyridex.aiart.presentation.uikit.compose

data class WaterMarkStateUi(val isUnlocked: Boolean, val isOn: Boolean)
