/*
 * Parameterless singleton; Event's default sends it to Amplitude alone.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AvatarsListOpenedEvent : Event("avatars_list_opened")
