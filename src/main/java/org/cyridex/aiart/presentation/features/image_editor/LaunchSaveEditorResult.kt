package org.cyridex.aiart.presentation.features.image_editor

import photoeditor.ExportSettings as u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the Job, so the caller can cancel an unfinished save.
 */
internal fun CoroutineScope.launchSaveEditorResult(
    fragment: ImageEditorFragment,
    settings: u_2
) = launch {
    saveEditorResult(fragment, settings)
}
