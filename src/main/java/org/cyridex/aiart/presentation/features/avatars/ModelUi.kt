/*
 * Maps interactor pack data to UI pack states and declares a composition local for a styles image
 * loader. toModelUi converts the list in order, choosing a PackUi variant by pack kind and, for
 * finished packs, by download status, then pairs the result with a non-empty flag.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi

/**
 * Null by default, so readers must cope with no provider.
 */
public val LocalAvatarStylesImageLoader: ProvidableCompositionLocal<ImageLoader?> =
    staticCompositionLocalOf { null }

public fun List<IAvatarsPackInteractor.PackData>.toModelUi(): PacksUi {
    // Every entry keeps its request id and, when previewPath is null, gets ImageUi.NoImage instead
    // of being skipped.
    val packsUi = map { avatarsPack ->
        val requestId = avatarsPack.requestId

        when (avatarsPack) {
            is IAvatarsPackInteractor.PackData.InProgress -> {
                PackUi.InProgress(
                    requestId.value,
                    avatarsPack.previewPath?.toImageUi() ?: ImageUi.NoImage,
                    avatarsPack.name,
                    avatarsPack.position,
                    avatarsPack.time,
                )
            }

            is IAvatarsPackInteractor.PackData.Pack -> {
                // PARTIALLY and SUCCESS pass the same fields, including the pack id that
                // InProgress lacks, and differ only in the PackUi type.
                when (avatarsPack.downloadStatus) {
                    IAvatarsPackInteractor.DownloadStatus.PARTIALLY -> {
                        PackUi.PartiallyDownload(
                            requestId.value,
                            avatarsPack.previewPath?.toImageUi() ?: ImageUi.NoImage,
                            avatarsPack.id.value,
                            avatarsPack.name,
                            avatarsPack.position,
                        )
                    }

                    IAvatarsPackInteractor.DownloadStatus.SUCCESS -> {
                        PackUi.Success(
                            requestId.value,
                            avatarsPack.previewPath?.toImageUi() ?: ImageUi.NoImage,
                            avatarsPack.id.value,
                            avatarsPack.name,
                            avatarsPack.position,
                        )
                    }
                }
            }
        }
    }.toList()

    // An empty input yields an empty list and false; one or more packs yield true.
    return PacksUi(
        packsUi,
        packsUi.isNotEmpty(),
    )
}
