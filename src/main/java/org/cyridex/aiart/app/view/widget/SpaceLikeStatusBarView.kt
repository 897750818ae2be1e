/*
 * Inflates a layout with a space view into this FrameLayout and, once at construction, sizes that
 * space through setupHeightLikeSystemBarHeight.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewSpaceLikeStatusbarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.cyridex.aiart.app.view.util.extensions.views.setupHeightLikeSystemBarHeight

class SpaceLikeStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created during property initialization, so binding.space exists when the init block runs.
     */
    private val binding = ViewSpaceLikeStatusbarBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        binding.space.setupHeightLikeSystemBarHeight()
    }
}
