/*
 * Launches a coroutine in the receiver scope. It passes each value from the view model's
 * notification-permission flow to the dialog callback without filtering.
 */
package org.cyridex.aiart.presentation.features.avatars

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchNotificationPermissionCollector(
  viewModel: AvatarsViewModel,
  showNotificationPermissionDialog: (Boolean) -> Unit
) {
  launch {
    viewModel.showNotificationPermission.collect { showNotificationPermissionDialog(it) }
  }
}
