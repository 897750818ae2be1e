/*
 * Parcelable navigation argument that stores the video id as an Int and exposes it widened to
 * Long.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Id of a video passed to the video result screen. The video cards hand the id over as an Int;
 * VideoId reads it as a Long.
 */
@Parcelize
data class VideoIdArg(
    private val id: Int,
) : Parcelable {
    val videoId: Long
        get() = id.toLong()
}
