/*
 * Maps each boolean to a dialog: true shows the something-fail dialog, and false clears it to
 * nothing.
 */
package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.flow.FlowCollector

internal class AvatarsViewModelCollectSomethingWrongMessages(
    private val model: AvatarsViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(data: Boolean) {
        val dialogState = if (data) DialogAvatarsUi.SomethingFail else DialogAvatarsUi.Nothing
        model._dialogAvatarsUi.emit(dialogState)
    }
}
