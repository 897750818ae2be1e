/*
 * Maps a generation's input image source to the analytics picture-used value, with one branch per
 * case.
 */
package org.cyridex.aiart.app.utils

import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.data.model.ImageSource

/**
 * Which picture a generation started from: none, one the user picked (local) or a template
 * (remote).
 */
fun toAnalytic(inputImage: ImageSource?): IAiArtEventsTracker.PictureUsed = when (inputImage) {
    // The when has no else, so a new ImageSource subtype fails to compile here until it is mapped.
    null -> IAiArtEventsTracker.PictureUsed.NO
    is ImageSource.Local -> IAiArtEventsTracker.PictureUsed.USER_PICTURE
    is ImageSource.Remote -> IAiArtEventsTracker.PictureUsed.TEMPLATE_PICTURE
}
