/*
 * Describes an avatar pack for display in one of three states, all sharing a request id, user
 * image, name and position.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.runtime.Stable
import org.cyridex.aiart.presentation.uikit.util.ImageUi

sealed class PackUi {
    abstract val packRequestId: String
    abstract val userImage: ImageUi
    abstract val name: String
    abstract val position: Int

    /**
     * Only this state holds a preformatted time string, and it has no pack id yet.
     */
    @Stable
    data class InProgress(
        override val packRequestId: String,
        override val userImage: ImageUi,
        override val name: String,
        override val position: Int,
        val time: String,
    ) : PackUi()

    /**
     * Its fields match Success exactly, so the two states differ only by type.
     */
    @Stable
    data class PartiallyDownload(
        override val packRequestId: String,
        override val userImage: ImageUi,
        val packId: Long,
        override val name: String,
        override val position: Int,
    ) : PackUi()

    @Stable
    data class Success(
        override val packRequestId: String,
        override val userImage: ImageUi,
        val packId: Long,
        override val name: String,
        override val position: Int,
    ) : PackUi()
}
