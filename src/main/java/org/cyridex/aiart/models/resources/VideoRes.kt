/*
 * Holds only the Uri of a video, in a data class so copies compare equal.
 */
package org.cyridex.aiart.models.resources

import android.net.Uri

data class VideoRes(
    val uri: Uri,
)
