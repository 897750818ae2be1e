/*
 * Translates an avatar pack's class name into the matching analytics enum value, so tracking
 * events carry the tracker's own type.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.models.avatar.AvatarPack

internal fun AvatarPack.ClassName.toAnalytic(): IAvatarsEventsTracker.AvatarClassName {
    // The when has no else branch, so adding a ClassName constant stops compilation until it is
    // mapped here.
    return when (this) {
        AvatarPack.ClassName.WOMAN -> IAvatarsEventsTracker.AvatarClassName.WOMAN
        AvatarPack.ClassName.MAN -> IAvatarsEventsTracker.AvatarClassName.MAN
        AvatarPack.ClassName.PERSON -> IAvatarsEventsTracker.AvatarClassName.PERSON
        AvatarPack.ClassName.CAT -> IAvatarsEventsTracker.AvatarClassName.CAT
        AvatarPack.ClassName.DOG -> IAvatarsEventsTracker.AvatarClassName.DOG
    }
}
