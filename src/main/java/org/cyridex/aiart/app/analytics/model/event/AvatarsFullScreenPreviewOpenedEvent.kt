/*
 * Singleton event with no params, tracked by Amplitude only by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AvatarsFullScreenPreviewOpenedEvent : Event("avatars_full_screen_preview_opened")
