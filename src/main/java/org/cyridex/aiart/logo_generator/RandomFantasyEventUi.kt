package org.cyridex.aiart.logo_generator

/**
 * One-off UI events: Dismiss, or AnimateIcon carrying an animation duration.
 */
sealed class RandomFantasyEventUi {
    data object Dismiss : RandomFantasyEventUi()
    data class AnimateIcon(val duration: Long) : RandomFantasyEventUi()
}
