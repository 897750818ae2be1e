package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Debug text laid over a banner screen (the banner's info); the screen adds it to its root and
 * shows or hides it.
 */
class BannerInfoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr)
