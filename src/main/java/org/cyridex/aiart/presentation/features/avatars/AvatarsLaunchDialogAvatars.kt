/*
 * Launches a coroutine in the receiver scope that collects the view model's dialog flow. A
 * SomethingFail value calls the fail-dialog handler, and Nothing is ignored.
 */
package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchDialogAvatarsCollector(
  viewModel: AvatarsViewModel
) {
  launch {
    viewModel.dialogAvatarsUi.collect {
      when (it) {
        DialogAvatarsUi.SomethingFail -> viewModel.onShowSomethingFailDialog()
        DialogAvatarsUi.Nothing -> Unit
      }
    }
  }
}
