/*
 * One-shot UI events: animate an icon for a given duration, or dismiss.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

sealed class RandomFantasyEventUi {
    data class AnimateIcon(val duration: Long) : RandomFantasyEventUi()

    data object Dismiss : RandomFantasyEventUi()
}
