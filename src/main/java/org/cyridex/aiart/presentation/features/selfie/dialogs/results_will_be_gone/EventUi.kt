/*
 * The two user choices the dialog sends to its fragment.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

sealed interface EventUi {
    object TryFree : EventUi
    object Cancel : EventUi
}
