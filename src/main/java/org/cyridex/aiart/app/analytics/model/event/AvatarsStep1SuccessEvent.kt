/*
 * Step one success event; no params, default Amplitude-only tracking.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AvatarsStep1SuccessEvent : Event("avatars_step1_success")
