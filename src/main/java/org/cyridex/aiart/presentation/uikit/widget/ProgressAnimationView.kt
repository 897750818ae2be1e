/*
 * Frame container that inflates the view_progress_lottie_animation layout into itself once at
 * construction and adds no behaviour of its own.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.cyridex.aiart.presentation.uikit.R as UikitResources

class ProgressAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, UikitResources.layout.view_progress_lottie_animation, this)
    }

}
