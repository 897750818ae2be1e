/*
 * Declares remove_mask_tapped as one shared LimitedEvent instance that adds no parameters of its
 * own.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object RemoveMaskTappedEvent : LimitedEvent("remove_mask_tapped")
