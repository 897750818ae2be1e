/*
 * Orders avatar packs newest first by their timestamp.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage

class ByTimestampDescending : Comparator<AvatarPackWithCompleteImage> {
    /**
     * The parameters are named in swapped order, so comparing timestamps 5 and 9 runs
     * compareValues(9, 5), which is positive and sorts 9 first.
     */
    override fun compare(o2: AvatarPackWithCompleteImage, o1: AvatarPackWithCompleteImage): Int {
        return compareValues(o1.avatarPack.timestamp, o2.avatarPack.timestamp)
    }
}
