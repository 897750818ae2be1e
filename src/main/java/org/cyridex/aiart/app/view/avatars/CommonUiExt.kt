/*
 * Derives a pack's remaining wait in minutes, counted against its timestamp plus a fixed 90-minute
 * window.
 */
package org.cyridex.aiart.app.view.avatars

import java.util.Calendar

import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.utils.minutesBetween

private const val DEFAULT_WAITING_TIME_MIN = 90

fun AvatarPack.buildRemainingTimeMin(nowTime: Calendar): Int {
    val endWaitingTime = Calendar.getInstance().apply {
        time = timestamp.time
        add(Calendar.MINUTE, DEFAULT_WAITING_TIME_MIN)
    }
    // A negative difference becomes 1, never 0 or below.
    return endWaitingTime.minutesBetween(nowTime).takeIf { it >= 0 } ?: 1
}
