/*
 * Wraps a pack request id string as a Parcelable argument and exposes it as an
 * AvatarPackRequestId.
 */
package org.cyridex.aiart.app.view.avatars.args

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId

@Parcelize
data class PackRequestIdArg(private val packRequestId: String) : Parcelable {

    /**
     * Not written to the Parcel; it is recomputed from packRequestId after unparcelling.
     */
    @IgnoredOnParcel
    val avatarPackRequestId: AvatarPackRequestId = AvatarPackRequestId(packRequestId)
}
