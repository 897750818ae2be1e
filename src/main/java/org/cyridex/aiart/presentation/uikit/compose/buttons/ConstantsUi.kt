/*
 * Two shared Long constants, 300 and 1000, named as button debounce intervals.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

const val DEBOUNCE_BUTTON_INTERVAL_300 = 300L
const val DEBOUNCE_BUTTON_INTERVAL_1000 = 1000L
