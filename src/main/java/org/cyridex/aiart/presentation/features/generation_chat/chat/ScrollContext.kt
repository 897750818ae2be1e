/*
 * Two independent flags telling whether scrolling sits at the top and at the bottom.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

data class ScrollContext(
    val isTop: Boolean,
    val isBottom: Boolean,
)
