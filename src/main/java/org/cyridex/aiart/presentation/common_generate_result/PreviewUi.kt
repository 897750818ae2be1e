/*
 * Describes one preview entry: its image, status and whether it is selected.
 */
package org.cyridex.aiart.presentation.common_generate_result

import org.cyridex.aiart.presentation.uikit.util.ImageUi

public data class PreviewUi(
    val id: String,
    val image: ImageUi,
    val fakeStatus: FakeStatus,
    val selected: Boolean
)
