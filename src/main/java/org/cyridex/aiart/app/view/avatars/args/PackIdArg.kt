/*
 * Wraps a pack id as a Parcelable argument and exposes it as an AvatarPackId.
 */
package org.cyridex.aiart.app.view.avatars.args

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId

@Parcelize
data class PackIdArg(private val packId: Long) : Parcelable {

    /**
     * Not parcelled; it is rebuilt from packId whenever the constructor runs.
     */
    @IgnoredOnParcel
    val avatarPackId: AvatarPackId = AvatarPackId(packId)
}
