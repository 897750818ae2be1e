/*
 * Holds display-ready data for one example pack: name, image and avatar count already wrapped in
 * UI types, plus portrait and new flags.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

public data class ExamplePackUi(
    public val id: String,
    public val name: TextUi,
    public val image: ImageUi,
    public val avatarsCount: TextUi,
    public val isPortrait: Boolean,
    public val isNew: Boolean,
)
