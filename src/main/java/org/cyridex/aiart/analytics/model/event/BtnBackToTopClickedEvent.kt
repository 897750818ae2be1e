/*
 * Single shared limited event with a fixed name and no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object BtnBackToTopClickedEvent : LimitedEvent("back_to_top")
