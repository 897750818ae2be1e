/*
 * Suspend action, run with a coroutine scope, that sets the view model's selected aspect ratio to
 * the value given at construction.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.CoroutineScope
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

class UpdatePanelDataAction(private val model: ChatPanelViewModel, private val aspectRatio: DynamicStyleAspectRatio): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model._selectedAspectRatio.value = aspectRatio
    }
}
