/*
 * Maps a deep link URI to a step target by its second path segment alone; the scheme, host and
 * query play no part.
 */
package deeplink

import android.net.Uri

/**
 * Reads the step that an app deep link asks for. MainActivityViewModel picks the screen from the
 * first path segment and hands the whole URI on; the screen asks this class for the rest.
 */
class DeepLinkManager {

    // The second path segment names the step: .../avatars/first_step opens the first avatar step.
    fun parse(uri: Uri): DeepLinkTarget {
        // Segments are 0-based: a path with only one segment, such as .../avatars, has no index 1,
        // so getOrNull gives null and the result is UNKNOWN.
        return when (uri.pathSegments.getOrNull(1)) {
            "first_step" -> DeepLinkTarget.AVATARS_FIRST_STEP
            else -> DeepLinkTarget.UNKNOWN
        }
    }
}

enum class DeepLinkTarget {
    AVATARS_FIRST_STEP,
    UNKNOWN,
}
