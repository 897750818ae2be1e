/*
 * Promo shown event without params, limited to Amplitude by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AvatarsPromoShownEvent : Event("avatars_promo_shown")
