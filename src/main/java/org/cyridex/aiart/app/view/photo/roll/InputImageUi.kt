/*
 * Defines the photo roll list entries: an add-image tile or an image item.
 */
package org.cyridex.aiart.app.view.photo.roll

import org.cyridex.aiart.app.view.util.ImageUi

sealed class InputImageUi {
    object AddImage : InputImageUi()
    data class Item(val image: ImageUi) : InputImageUi()
}
