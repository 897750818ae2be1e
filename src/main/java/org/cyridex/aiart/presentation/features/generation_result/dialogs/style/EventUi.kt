/*
 * Dialog events; Cancel is the only one, a stateless singleton.
 */
package org.cyridex.aiart.presentation.features.generation_result.dialogs.style

/**
 * One-off events of the unavailable-style dialog.
 */
sealed interface EventUi {
    data object Cancel : EventUi
}
