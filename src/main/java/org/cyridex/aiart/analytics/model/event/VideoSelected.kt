/*
 * Singleton limited event video_selected with no params of its own, so one shared instance is
 * reused.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object VideoSelected : LimitedEvent("video_selected")
