/*
 * Frame container holding the space view from ViewSpaceLikeStatusbarBinding, the same layout
 * SpaceLikeStatusBarView uses. At construction the space is handed to
 * setupHeightLikeNavigationBarHeightOnApply, and nothing else happens.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.cyridex.aiart.presentation.uikit.databinding.ViewSpaceLikeStatusbarBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setupHeightLikeNavigationBarHeightOnApply

class SpaceLikeNavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The two-argument inflate attaches the layout's views straight into this frame.
     */
    private val binding: ViewSpaceLikeStatusbarBinding = ViewSpaceLikeStatusbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.space.setupHeightLikeNavigationBarHeightOnApply()
    }
}
