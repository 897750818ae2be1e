/*
 * Runs saveEditorResult with the given export settings in a new coroutine of the receiver scope
 * and returns that coroutine's Job.
 */
package org.cyridex.aiart.presentation.features.image_editor

import photoeditor.ExportSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchSaveEditorResult(
    fragment: ImageEditorFragment,
    settings: ExportSettings
) = launch {
    saveEditorResult(fragment, settings)
}
