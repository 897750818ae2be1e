/*
 * Starts saved-image collection in a new coroutine of the receiver scope and returns its Job.
 */
package org.cyridex.aiart.presentation.features.image_editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchCollectSavedImages(
    fragment: ImageEditorFragment
) = launch {
    collectSavedImages(fragment)
}
