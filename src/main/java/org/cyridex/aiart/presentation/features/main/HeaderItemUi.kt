/*
 * Pairs a header item with an enabled flag, which defaults to true.
 */
package org.cyridex.aiart.presentation.features.main

internal data class HeaderItemUi(
    val headerItem: HeaderItem,
    val isEnabled: Boolean = true,
)
