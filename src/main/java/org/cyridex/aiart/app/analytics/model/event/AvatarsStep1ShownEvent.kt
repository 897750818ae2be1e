/*
 * Singleton event with empty params, reaching Amplitude only by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AvatarsStep1ShownEvent : Event("avatars_step1_shown")
