package org.cyridex.aiart.app.view.util.extensions.views

import androidx.annotation.ColorInt

/**
 * Marks the part of a text that setTextWithAction makes clickable: the android.text.Annotation
 * whose value equals [annotation], optionally recoloured and given a Typeface [style].
 */
data class LinkInfo(
    val annotation: String,
    @ColorInt val color: Int? = null,
    val style: Int? = null,
)
