/*
 * Gives each photo-roll state a fixed title and text color resource, set by the subclass
 * constructors.
 */
package org.cyridex.aiart.app.view.photo.roll

import ai.generated.art.maker.image.picture.photo.generator.painting.R

import androidx.annotation.ColorRes

import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toTextUi

sealed class StateUi(
    val title: TextUi,
    @ColorRes val textColorRes: Int,
) {

    class GalleryState : StateUi(
        title = R.string.photo_roll_title_gallery.toTextUi(),
        textColorRes = R.color.primaryColor
    )

    /**
     * Only this state carries data: the CropImage it was built with.
     */
    class CropImageState(val cropImage: CropImage) : StateUi(
        title = R.string.photo_roll_title_crop_image.toTextUi(),
        textColorRes = R.color.white
    )
}
