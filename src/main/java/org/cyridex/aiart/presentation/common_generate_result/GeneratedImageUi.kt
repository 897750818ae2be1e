/*
 * Holds the display state of one generated image, including its like and watermark flags, a
 * status, and a lock state.
 */
package org.cyridex.aiart.presentation.common_generate_result

import org.cyridex.aiart.presentation.uikit.util.ImageUi

public data class GeneratedImageUi(
    val id: String,
    val name: String,
    val image: ImageUi,
    val isLike: Boolean,
    val isVisibleWatermark: Boolean,
    val fakeStatus: FakeStatus = FakeStatus.UNKNOWN,
    val isLocked: Locked = Locked.No
) {
    /**
     * Yes carries a description while No holds no data.
     */
    public sealed interface Locked {
        public data class Yes(val description: String) : Locked

        public data object No : Locked
    }
}
