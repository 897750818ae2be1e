/*
 * Decides which rating prompt, if any, to offer for the avatar packs: stars only when a viewed,
 * successfully downloaded pack exists and the stars rating has not been shown yet.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage

suspend fun AvatarsPackInteractor.resolveAvatarRateType(packs: List<AvatarPackWithCompleteImage>): IAvatarsPackInteractor.AvatarRateType =
    when {
        packs.isEmpty() -> IAvatarsPackInteractor.AvatarRateType.NOTHING
        else -> {
            // A pack counts only if its photos downloaded fully or partly and its viewed flag is
            // exactly true, so a null flag excludes it.
            val completePack = packs.firstOrNull {
                (it.avatarPack.status == AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY ||
                    it.avatarPack.status == AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY) &&
                    it.avatarPack.viewed == true
            }
            when {
                completePack == null -> IAvatarsPackInteractor.AvatarRateType.NOTHING
                !rateAvatarsRepository.isAvatarStarsRateShown() -> IAvatarsPackInteractor.AvatarRateType.STARS
                else -> IAvatarsPackInteractor.AvatarRateType.NOTHING
            }
        }
    }
