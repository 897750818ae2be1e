/*
 * ARGB colors as Long constants, the type @Preview's backgroundColor takes.
 */
package org.cyridex.aiart.presentation.uikit.compose

const val COMMON_BG_PREVIEW = 0xFF16171B
const val COMMON_BG_PANEL_PREVIEW = 0xFF292C33
const val COMMON_BG_ONBOARDING_PREVIEW = 0xFF000000
