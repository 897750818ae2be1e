/*
 * Single shared limited event with a fixed name and no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object AnimePromoShownEvent : LimitedEvent("anime_promo_shown")
