/*
 * Models the rows of an avatar results list as one sealed hierarchy of header name rows, header
 * info rows and avatar tiles. Each kind is split into state variants, so a `when` over AvatarUi or
 * any branch of it can be exhaustive.
 */
package org.cyridex.aiart.presentation.features.avatars.results

import org.cyridex.aiart.presentation.uikit.util.ImageUi

sealed interface AvatarUi {
    sealed interface HeaderName : AvatarUi {
        val name: String

        data class Default(override val name: String) : HeaderName
        data class InProgress(override val name: String, val packTime: String) : HeaderName
        data class Success(
            override val name: String,
            val packRequestId: String,
            val packId: Long,
        ) : HeaderName
    }

    /**
     * The base class stores packRequestId and each data variant overrides it with its own
     * constructor value; Default is an object, so its value is fixed.
     */
    sealed class HeaderInfo(
        open val packRequestId: String,
    ) : AvatarUi {
        data object Default : HeaderInfo("")
        data class InProgress(override val packRequestId: String) : HeaderInfo(packRequestId)
        data class PartiallySuccess(override val packRequestId: String) : HeaderInfo(packRequestId)
        data class Success(override val packRequestId: String) : HeaderInfo(packRequestId)
    }

    sealed interface Avatar : AvatarUi {
        val id: Long
        val packId: Long

        /**
         * Both images are private, so callers reach them only through selectedImage, though data
         * class equality and copy still include them.
         */
        data class Downloaded(
            override val id: Long,
            override val packId: Long,
            private val image: ImageUi,
            private val imageUpScaled: ImageUi,
            val isUpScaledSelected: Boolean,
        ) : Avatar {
            /**
             * Recomputed on each read from the flag; switching images is done with
             * copy(isUpScaledSelected = ...).
             */
            val selectedImage: ImageUi
                get() = if (isUpScaledSelected) imageUpScaled else image

            /**
             * True whenever the upscaled image is not equal to ImageUi.NoImage.
             */
            fun haveUpScaledImage() = imageUpScaled != ImageUi.NoImage
        }

        data class InProgress(
            override val id: Long,
            override val packId: Long,
        ) : Avatar
    }
}
